/*
 * Base RecyclerView decoration that lets subclasses describe, for each adapter position, how much
 * space to add on each side of an item and how to paint it. getItemOffsets asks getItemOffsetInfo
 * for that position, applies the sizes to the item's Rect, stores the position in the view's tag
 * and caches the info in itemCache. onDraw later reads each child's tag back, looks up the cached
 * info and paints one strip for each non-zero side. getItemOffsets therefore has to run for a
 * child before onDraw can decorate it.
 */
package cn.melvirio.afrefresh.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用Recycler分割线 RecyclerView.ItemDecoration通用封装类 支持分割线上下左右都可以设置不同的颜色、尺寸等属性
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Keyed by adapter position; a later layout pass for the same position overwrites the entry,
     * even with null.
     */
    public SparseArray<ItemDecorationInfo> itemCache = new SparseArray<>();

    /**
     * dip转为PX
     */
    public int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 1dp at
        // density 2.75 gives 2.75 + 0.5 = 3.25, so 3px.
        return (int) (dp * dm.density + 0.5f);
    }

    /**
     * 各方向分割线尺寸的封装类
     */
    public static abstract class ItemDecorationInfo {
        // 高度，扩充垂直方向
        public int top;
        // 高度，扩充垂直方向
        public int bottom;
        // 宽度，扩充水平方向
        public int left;
        // 宽度，扩充水平方向
        public int right;
        // 要绘制具体样式，由扩充区域位置信息进行绘制
        public abstract void drawDivider(Canvas canvas, int l, int t, int r, int b);
    }

    /**
     * 默认的颜色属性类，绘制纯色分割线
     */
    public static class ColorDecorationInfo extends ItemDecorationInfo {
        // 分割线颜色
        public int color = Color.BLACK;
        /**
         * Created once per info object; drawDivider sets the color on every call, so a later
         * change to color shows on the next draw.
         */
        public Paint paint;

        public ColorDecorationInfo() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void drawDivider(Canvas canvas, int l, int t, int r, int b) {
            paint.setColor(color);
            canvas.drawRect(l, t, r, b, paint);
        }
    }

    /**
     * getItemOffsets主要用于给Item获取Rect设置偏移区域。
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 获取position
        int pos = parent.getChildAdapterPosition(view);
        // 把position存在Tag里，方便onDraw绘制时使用
        view.setTag(pos);
        // 获取索引，Item间隔、缝隙值
        ItemDecorationInfo info = getItemOffsetInfo(pos);
        // With null info the Rect keeps the zeros set by the superclass call, and the null is
        // still cached so onDraw skips this item.
        if (info != null) {
            // 扩充各item的区域值
            outRect.set(info.left, info.top, info.right, info.bottom);
        }
        itemCache.put(pos, info);
    }

    /**
     * 需要自己重写的地方，决定position处item的偏移区域的样式，返回null则不偏移也不绘制
     */
    public abstract ItemDecorationInfo getItemOffsetInfo(int position);

    /**
     * 绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            String tag = view.getTag().toString();
            int position = 0;
            try {
                // A tag that is not an integer string leaves position at 0, so item 0's cached
                // info is used.
                position = Integer.parseInt(tag);
            } catch (Exception e) {

            }
            ItemDecorationInfo info = itemCache.get(position);
            if (info != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // 基准点，子view下边界加上其margin值
                int baseX = view.getBottom() + layoutParams.bottomMargin;
                // 基准点，子view左边界减去其leftMargin值
                int baseY = view.getLeft() - layoutParams.leftMargin;
                // 基准点，子view右边界加上其margin值
                int baseXL = view.getRight() + layoutParams.rightMargin;
                // 基准点，子view上边界减去其topMargin值
                int baseYT = view.getTop() - layoutParams.topMargin;
                // 底部间隔
                int bot = info.bottom;
                if (bot != 0) {
                    // The top and bottom strips extend by info.left and info.right, so they also
                    // fill the corners; the side strips cover only the item's own height. Example:
                    // item bounds 10..110 by 0..50, no margins, left 4, right 4, bottom 8 give a
                    // bottom strip of (6, 50, 114, 58).
                    info.drawDivider(c, baseY - info.left, baseX, baseXL + info.right, baseX + bot);
                }
                // 顶部间隔
                int top = info.top;
                if (top != 0) {
                    info.drawDivider(c, baseY - info.left, baseYT - top, baseXL + info.right, baseYT);
                }
                // 左边间隔
                int left = info.left;
                if (left != 0) {
                    info.drawDivider(c, baseY - left, baseYT, baseY, baseX);
                }
                // 右边间隔
                int right = info.right;
                if (right != 0) {
                    info.drawDivider(c, baseXL, baseYT, baseXL + right, baseX);
                }
            }
        }
    }
}
