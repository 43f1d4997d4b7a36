/*
 * Computes grid spacing for each item of a BaseQuickAdapter. Four listed view types get no
 * offsets. Every other position becomes a column index after the header count is subtracted, and
 * that column decides which sides get full, half or no spacing. The returned ColorDecorationInfo
 * carries the color, and UniversalItemDecoration applies the offsets and draws them.
 */
package cn.melvirio.afrefresh.divider;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * BaseQuickAdapter的GridLayoutManager的分割线
 */
public class GridItemDecoration extends UniversalItemDecoration {

    public Context context;
    public BaseQuickAdapter adapter;
    public int spanCount;
    public boolean includeEdge;// 是否包含边缘
    public int color;// 分割线颜色
    public int spacing;// 分割线间隔

    /**
     * setSpacing runs after context is stored because dpToPx reads it; a null context makes
     * spacing 0.
     */
    public GridItemDecoration(Context context, BaseQuickAdapter adapter, int spanCount) {
        this.context = context;
        this.adapter = adapter;
        this.spanCount = spanCount;
        this.includeEdge = false;
        this.color = 0xFFF5F5F5;
        setSpacing(4);
    }

    @Override
    public ItemDecorationInfo getItemOffsetInfo(int position) {
        ColorDecorationInfo info = new ColorDecorationInfo();
        info.color = color;
        int itemViewType = adapter.getItemViewType(position);
        // 头部、空布局、尾部、加载更多等非数据item不设置间隔
        if (itemViewType == 268436821
                || itemViewType == 268435729
                || itemViewType == 268436275
                || itemViewType == 268436002) {
            info.top = 0;
            info.bottom = 0;
            info.left = 0;
            info.right = 0;
        } else {
            int relativePos = position - adapter.getHeaderLayoutCount();
            // spanCount must be positive, because % by 0 throws ArithmeticException. relativePos
            // == column holds only in the first row. Example: spanCount 3, one header, position 5
            // gives relativePos 4 and column 1, which is a middle column.
            int column = relativePos % spanCount;
            if (column == 0) {
                info.top = relativePos == column && includeEdge ? spacing : 0;
                // Edge columns drop the bottom gap near the end unless includeEdge is set.
                // Example: 7 items, spanCount 3, includeEdge false: relativePos 6 (column 0) has
                // threshold 7-3+0=4, and 6>=4, so bottom is 0; relativePos 3 gets spacing.
                info.bottom = relativePos >= adapter.getData().size() - spanCount + column
                        && !includeEdge ? 0 : spacing;
                info.left = includeEdge ? spacing : 0;
                // Inner sides get spacing / 2, which truncates, so a spacing of 9 leaves 4 on each
                // side.
                info.right = spacing / 2;
            } else if (column == spanCount - 1) {
                info.top = relativePos == column && includeEdge ? spacing : 0;
                info.bottom = relativePos >= adapter.getData().size() - spanCount + column
                        && !includeEdge ? 0 : spacing;
                info.left = spacing / 2;
                info.right = includeEdge ? spacing : 0;
            } else {
                info.top = relativePos == column && includeEdge ? spacing : 0;
                info.bottom = relativePos < adapter.getData().size() - spanCount + column
                        || includeEdge ? spacing : 0;
                info.left = spacing / 2;
                info.right = spacing / 2;
            }
        }
        return info;
    }

    /**
     * 设置分隔线宽/高度
     *
     * @param value dp值
     */
    public void setSpacing(float value) {
        spacing = dpToPx(context, value);
    }
}
