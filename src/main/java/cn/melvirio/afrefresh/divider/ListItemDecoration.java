/*
 * Gives every list item one colored divider of dividerSize pixels, below the item for orientation
 * 0 or to its right for orientation 1, whatever the position.
 */
package cn.melvirio.afrefresh.divider;

import android.content.Context;

/**
 * RecyclerView的LinearLayoutManager的分割线
 */
public class ListItemDecoration extends UniversalItemDecoration {

    // 分割线颜色
    public int color;
    // 分割线尺寸(高度或宽度，由方向决定)
    public int dividerSize;
    // 列表方向 0-底部分割线 1-右侧分割线
    public int orientation;

    public Context context;

    public ListItemDecoration(Context context) {
        this.context = context;
        this.orientation = 0;
        this.color = 0xFFE6E6E6;
        // dpToPx rounds 0.5dp: at density 3 it is 1.5 + 0.5 = 2px, and at density 1.5 it is 1.25,
        // giving 1px.
        this.dividerSize = dpToPx(context, 0.5f);
    }

    @Override
    public ItemDecorationInfo getItemOffsetInfo(int position) {
        ColorDecorationInfo info = new ColorDecorationInfo();
        info.color = color;
        // Any orientation other than 0 or 1 leaves all four sides at 0, so the item gets no offset
        // and nothing is drawn.
        if (orientation == 0) {
            info.top = 0;
            info.bottom = dividerSize;
            info.left = 0;
            info.right = 0;
        } else if (orientation == 1) {
            info.top = 0;
            info.bottom = 0;
            info.left = 0;
            info.right = dividerSize;
        }
        return info;
    }
}
