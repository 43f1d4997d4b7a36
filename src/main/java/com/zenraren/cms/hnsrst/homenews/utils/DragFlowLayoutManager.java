/*
 * Arranges items left to right in rows, wrapping when the next item would pass the inner width.
 * onLayoutChildren scraps all attached views and runs layoutFlow from item 0. layoutFlow measures
 * and places each item, tracking the current row's used width and its tallest item. It also
 * rewrites the public lastPosition.
 */
package com.zenraren.cms.hnsrst.homenews.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DragFlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Last item index handled by layoutFlow. Each pass sets it to itemCount - 1, then lowers it to
     * i - 1 whenever item i would start a row past the bottom padding.
     */
    public int lastPosition = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter just scraps every attached view and lays out nothing.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        layoutFlow(recycler, 0);
    }

    public final void layoutFlow(RecyclerView.Recycler recycler, int extraOffset) {

        //已经使用的宽高
        int usedHeight = getPaddingTop();
        int usedWidth = getPaddingLeft();

        //当前行的行高
        int lineHeights = 0;

        lastPosition = getItemCount() - 1;

        for (int i = 0; i <= lastPosition; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChild(view, 0, 0);

            // Worked example with no padding or margins, width 1080 and items 400 wide: item 0
            // goes at 0..400 and item 1 at 400..800. Item 2 fails 800 + 400 <= 1080, so it wraps
            // to x = 0 one row lower.
            if (usedWidth + getDecoratedMeasuredWidth(view) <=
                    getWidth() - getPaddingLeft() - getPaddingRight()) {
                layoutDecoratedWithMargins(view, usedWidth, usedHeight,
                        usedWidth + getDecoratedMeasuredWidth(view),
                        usedHeight + getDecoratedMeasuredHeight(view));

                //累计当前行已使用宽度
                usedWidth = usedWidth + getWidthWithMargins(view);
                //因为可能会存在当前item并不是当前行最高的，所以需要记录当这一行中最高的
                lineHeights = Math.max(lineHeights, getHeightWithMargins(view));
            } else {
                //换行
                usedWidth = getPaddingLeft();
                // The new row starts below the previous row, offset by that row's tallest item. A
                // positive extraOffset is subtracted before the bottom check, so rows further down
                // still get laid out.
                usedHeight = usedHeight + lineHeights;

                if ((usedHeight - extraOffset) > getHeight() - getPaddingBottom()) {
                    removeAndRecycleView(view, recycler);
                    lastPosition = i - 1;
                    lineHeights = 0;
                    continue;
                }

                layoutDecoratedWithMargins(view, usedWidth, usedHeight,
                        usedWidth + getWidthWithMargins(view),
                        usedHeight + getHeightWithMargins(view));

                usedWidth += getWidthWithMargins(view);
                lineHeights = Math.max(0, getHeightWithMargins(view));
            }
        }
    }

    /**
     * Decorated measured width plus horizontal margins. The cast relies on views carrying
     * RecyclerView.LayoutParams, as generateDefaultLayoutParams supplies.
     */
    public final int getWidthWithMargins(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    public final int getHeightWithMargins(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //上下滑动
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
