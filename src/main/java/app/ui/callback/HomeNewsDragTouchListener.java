/*
 * Touch listener that lets the user drag a view up and down inside a RelativeLayout by rewriting
 * its top margin, clamped between 0 and the activity's availableHeight. While dragging it cancels
 * the activity's pending message 1. On release it saves the final top in a static field and, if
 * the content is visible, schedules message 1 again after 10000 ms.
 */
package app.ui.callback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenraren.cms.hnsrst.activity.HomeNewsDetailsActivity;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;

/**
 * 拖拽按钮时的触摸拖动
 */
public class HomeNewsDragTouchListener implements View.OnTouchListener {
    public final HomeNewsDetailsActivity activity;
    /**
     * Raw screen Y of the previous event. Each move measures its delta from here, so the view
     * follows the finger.
     */
    public int lastY;
    /**
     * Last computed top. It is kept between gestures, so a release with no move in between saves
     * the previous drag's value, or 0 if there was none.
     */
    public int viewTop;

    public HomeNewsDragTouchListener(HomeNewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.messageHandler.hasMessages(1)) {
                    activity.messageHandler.removeMessages(1);
                }
                // dy是偏移量
                int dy = (int) event.getRawY() - lastY;
                // top：上方与父view的距离
                viewTop = v.getTop() + dy;

                // Example: lastY 500, event at 530 and getTop 100 give viewTop 130. A top of 10
                // with dy -40 gives -30, which is clamped to 0 here.
                if (viewTop < 0) {
                    viewTop = 0;
                }

                if (viewTop > activity.availableHeight) {
                    viewTop = activity.availableHeight;
                }

                // 记录本次的Y坐标
                lastY = (int) event.getRawY();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // The left margin is fixed at 50 on every move, so only the vertical position
                // changes.
                params.setMargins(50, viewTop, 0, 0);
                params.setMarginStart(50);
                params.setMarginEnd(0);
                v.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                // 保存上边距
                HomeNewsDetailsActivity.topMargin = viewTop;
                if (((HomeNewsDetailsViewModel) activity.viewModel).contentVisible.get()) {
                    // Rescheduling after the drag restarts the 10000 ms wait that the move case
                    // cancelled.
                    activity.messageHandler.sendEmptyMessageDelayed(1, 10000);
                }
                break;
        }
        // Returning true consumes every event, so the view's own onTouchEvent does not run.
        return true;
    }
}
