/*
 * Row that scrolls its own content sideways to uncover menu views laid out past its right edge.
 * Measuring sizes the row to the first child, gives the menu children that height and sums their
 * widths into menuWidth. Touch handling takes horizontal drags, scrolls within 0..menuWidth and,
 * on release, animates fully open or fully shut. The static openedLayout is shared by every row in
 * the process.
 */
package cn.melvirio.afui.widget.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to show its menu (the delete button): the first child is the row's
 * content, the other children the menu laid out to its right. One row is open at a time
 * (openedLayout); touching another row closes it.
 */
public class SwipeMenuDelLayout extends ViewGroup {

    /**
     * Holds a view reference for all rows; it is cleared when that row closes or leaves the
     * window.
     */
    public static SwipeMenuDelLayout openedLayout;

    public ValueAnimator animator;
    public boolean swipeEnable = true;
    /**
     * Sum of the visible menu children's widths, recomputed on each measure; it bounds scrollX.
     */
    public int menuWidth;
    public final int touchSlop;
    public float downX;
    /**
     * downX anchors the slop test; lastX is the previous move position and is used for
     * step-by-step scrolling.
     */
    public float lastX;
    public boolean dragging;

    public SwipeMenuDelLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuDelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuDelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Disabling snaps the row shut without animation.
        if (!swipeEnable) quickClose();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                // Only the first child gets the parent's specs. Its height becomes the row height,
                // which stays 0 if that child is GONE.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = child.getMeasuredHeight();
            }
        }
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Menu views take their natural width at the content's height; two buttons 60 and 70
            // px wide give menuWidth 130.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            menuWidth += child.getMeasuredWidth();
        }
        // An unspecified width falls back to the content's measured width.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0) : width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content is laid out at the full row width and the menu starts right after it. So
            // scrollX 0 shows only the content, and scrollX menuWidth shows the whole menu.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnable) return super.onInterceptTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so child clicks still work.
                downX = lastX = event.getX();
                dragging = false;
                if (openedLayout != null && openedLayout != this) {
                    openedLayout.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is tested. Past the slop the gesture is taken, and the
                // parent is asked not to intercept, so a scrolling list cannot steal it.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                // Claiming the down keeps later events coming when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers x and raises scroll: scrollX 20, lastX 300 and x
                // 280 give 40, which is then clamped to 0..menuWidth.
                int scroll = (int) (getScrollX() + lastX - event.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // More than half opens the row: with menuWidth 130, scrollX 66 opens and 65
                // closes.
                if (getScrollX() > menuWidth / 2) smoothOpen();
                else smoothClose();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void smoothOpen() {
        openedLayout = this;
        animateTo(menuWidth);
    }

    public void smoothClose() {
        if (openedLayout == this) openedLayout = null;
        animateTo(0);
    }

    public void quickClose() {
        // Cancelling first stops a running animation from scrolling the row again after the snap.
        if (animator != null && animator.isRunning()) animator.cancel();
        if (openedLayout == this) openedLayout = null;
        scrollTo(0, 0);
    }

    public void animateTo(int x) {
        // Each run lasts 200 ms from the current scroll; cancelling first keeps two animators from
        // driving scrollX at once.
        if (animator != null && animator.isRunning()) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached open row is snapped shut and released, so the static field no longer holds
        // it.
        if (openedLayout == this) {
            quickClose();
        }
        super.onDetachedFromWindow();
    }
}
