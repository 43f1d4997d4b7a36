package com.zenraren.cms.hnsrst.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AutoHeightImageView extends AppCompatImageView {
    public AutoHeightImageView(Context context) {
        super(context);
    }

    public AutoHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按图片宽高比，根据测量高度计算宽度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getMinimumHeight() > 0) {
            // Ratio of the drawable's intrinsic width to height. For example, a 200x100 drawable
            // in a 300px-high measure gives a width of 600.
            float scale = (float) d.getMinimumWidth() / d.getMinimumHeight();
            // The width spec is replaced with EXACTLY, so the parent's width constraint is ignored
            // whenever a drawable with a nonzero minimum height is set.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (MeasureSpec.getSize(heightMeasureSpec) * scale), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
