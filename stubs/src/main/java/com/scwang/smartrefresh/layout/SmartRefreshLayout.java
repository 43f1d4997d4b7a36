// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (the library is not served), with the
// minified member names the code uses: it holds a header, the content and a footer; pulling the
// content down from its top past the header's height refreshes (e0.a), pulling it up from its
// end past the footer's height loads more (f0.H), and j()/h() end them.
// Fields: E enable refresh, F enable load-more, b0 load-more switched by hand, O load more by
// itself when the content is scrolled to its end, e0 the refresh and f0 the load-more listener.
// Methods: t set header, s set footer, r set content, j finish refresh, h finish load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import b.m.a.b.c.i_2;
import b.m.a.b.g.b_2;
import b.m.a.b.g.c_2;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public class SmartRefreshLayout extends ViewGroup implements i_2 {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    public boolean E = true;
    public boolean F = false;
    public boolean O = true;
    public boolean b0 = false;
    public c_2 e0;
    public b_2 f0;

    private View header, footer, content;
    private int state = IDLE;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (content == null && getChildCount() > 0) content = getChildAt(0);
    }

    public SmartRefreshLayout t(View header) {
        this.header = replace(this.header, header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout s(View footer) {
        // Setting a footer leaves F as it is here, while the library's setRefreshFooter turns
        // load-more on as well, unless load-more was switched by hand.
        this.footer = replace(this.footer, footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout r(View content, int width, int height) {
        this.content = replace(this.content, content, new LayoutParams(width, height));
        content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (O && F && state == IDLE && v.canScrollVertically(-1) && !v.canScrollVertically(1)) startLoadMore();
        });
        return this;
    }

    private View replace(View old, View view, LayoutParams params) {
        if (old != null) removeView(old);
        addView(view, params);
        return view;
    }

    @Override
    public i_2 j(int delayed) {
        postDelayed(() -> finish(REFRESHING, header), delayed);
        return this;
    }

    @Override
    public i_2 h(int delayed) {
        postDelayed(() -> finish(LOADING, footer), delayed);
        return this;
    }

    private void finish(int expected, View part) {
        if (state != expected) return;
        notify(part, RefreshInternal.FINISHED);
        reset();
    }

    private void reset() {
        state = IDLE;
        // The content jumps back to rest at once here, where the library animates the header or
        // footer back into place.
        moveTo(0);
        notify(header, RefreshInternal.NONE);
        notify(footer, RefreshInternal.NONE);
    }

    private void startRefresh() {
        state = REFRESHING;
        // The content jumps straight to the header's height here, while the library moves it there
        // with an animation.
        moveTo(height(header));
        notify(header, RefreshInternal.ACTING);
        if (e0 != null) e0.a(this);
        else j(0);
    }

    private void startLoadMore() {
        state = LOADING;
        moveTo(-height(footer));
        notify(footer, RefreshInternal.ACTING);
        if (f0 != null) f0.H(this);
        else h(0);
    }

    private static void notify(View part, int partState) {
        if (part instanceof RefreshInternal) ((RefreshInternal) part).onStateChanged(partState);
    }

    /** How far the header or footer must be pulled out to act: its height, or 60dp. */
    private int height(View part) {
        int h = part == null ? 0 : part.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(float offset) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    private float offset() {
        return content != null ? content.getTranslationY() : 0;
    }

    /** Starts a pull when the finger moved far enough and the content can't scroll that way. */
    private boolean startPull(float dy) {
        if (state != IDLE || Math.abs(dy) <= touchSlop) return false;
        if (dy > 0 && E && (content == null || !content.canScrollVertically(-1))) {
            state = PULL_DOWN;
        } else if (dy < 0 && F && (content == null || !content.canScrollVertically(1))) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY += dy > 0 ? touchSlop : -touchSlop;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - downY) || state == PULL_DOWN || state == PULL_UP;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE) startPull(dy);
                if (state == PULL_DOWN) {
                    float offset = Math.max(0, dy / 2);
                    moveTo(offset);
                    notify(header, offset >= height(header) ? RefreshInternal.RELEASE_TO_ACT : RefreshInternal.PULL_TO_ACT);
                } else if (state == PULL_UP) {
                    float offset = Math.min(0, dy / 2);
                    moveTo(offset);
                    notify(footer, -offset >= height(footer) ? RefreshInternal.RELEASE_TO_ACT : RefreshInternal.PULL_TO_ACT);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset() >= height(header)) startRefresh();
                    else reset();
                } else if (state == PULL_UP) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && -offset() >= height(footer)) startLoadMore();
                    else reset();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight;
            if (child == content && child.getLayoutParams().height >= 0) {
                childHeight = MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY);
            } else if (child == content) {
                childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            }
            child.measure(exactWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (child == header) child.layout(0, -h, width, 0);
            else if (child == footer) child.layout(0, height, width, height + h);
            else child.layout(0, 0, width, h);
        }
    }
}
