// Stand-in for ConsecutiveScroller's ConsecutiveScrollerLayout (the library is not served): lays
// its children one below the other and scrolls them as one (a NestedScrollView whose children go
// into an inner vertical LinearLayout).
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public class ConsecutiveScrollerLayout extends NestedScrollView {
    private final LinearLayout column;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // The overrides below send every child into this column; unlike the library, scrollable
        // children never scroll in turn and none can stick.
        super.addView(column, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child) {
        column.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        column.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        column.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        column.addView(child, index, params);
    }
}
