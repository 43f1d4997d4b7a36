/*
 * RelativeLayout that sets its height to its width times ratio whenever the width is bounded.
 */
package cn.melvirio.afui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height follows its width by ratio (height / width), 16:9 unless set;
 * the news video player sits in one.
 */
public class RatioRelativeLayout extends RelativeLayout {

    /**
     * Read at each measure; call requestLayout() after changing it.
     */
    public float ratio = 9f / 16f;

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // With width 1080 and ratio 9/16 the height spec becomes exactly 607 px. An unspecified
        // width, or a ratio of zero or less, keeps the parent's height spec.
        if (ratio > 0 && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * ratio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
