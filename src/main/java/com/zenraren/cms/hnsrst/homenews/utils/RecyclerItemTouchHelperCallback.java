/*
 * Drives ItemTouchHelper drag-to-reorder for a list whose leading positions stay fixed. Drags go
 * in any direction and swiping is disabled. onMove forwards accepted moves to the adapter through
 * ChannelItemListener.moveItem. The dragged view is scaled up while selected and restored in
 * clearView.
 */
package com.zenraren.cms.hnsrst.homenews.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.start.main.news.touch.ChannelItemListener;

public class RecyclerItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 前几个固定item的个数
     */
    public int fixedItemCount;

    public RecyclerItemTouchHelperCallback(int fixedItemCount) {
        this.fixedItemCount = fixedItemCount;
    }

    /**
     * 设置是否禁止RecyclerView拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // Since long-press dragging is off, a drag starts only when ItemTouchHelper.startDrag is
        // called for a holder.
        return false;
    }

    /**
     * 设置拖拽标志
     * 上下左右拖动 上左快速滑动是0
     * ItemTouchHelper.DOWN|ItemTouchHelper.UP|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero swipe flags mean swipes never start, so onSwiped stays empty.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 拖拽switch到下一个目标位置时回调
     * 返回ture 表示item可以移动
     * return true
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both positions must be strictly greater than fixedItemCount, so fixedItemCount = 2 locks
        // positions 0, 1 and 2. Dragging position 4 onto 2 returns false and nothing moves.
        if (viewHolder.getAdapterPosition() > fixedItemCount &&
                target.getAdapterPosition() > fixedItemCount) {
            if (recyclerView.getAdapter() instanceof ChannelItemListener) {
                //更新数据源
                ((ChannelItemListener) recyclerView.getAdapter()).moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }
            // True is returned even when the adapter is not a ChannelItemListener, in which case
            // the data source is not updated.
            return true;
        }
        return false;
    }

    /**
     * 滑动的方向
     * item view 左右滑动和上下滑动 ViewHolder 代表的是 被拖拽的ViewHolder
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * 该方法可以用来改变用户拖拽上下左右时给用户的反馈
     * 在拖拽过程中item被选中时会调用
     * actionState： 记录当前活动状态，注意值变化   =0代表是空闲状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // At idle ItemTouchHelper passes a null holder, so returning here also avoids touching it.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            return;
        }
        //设置放大效果
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    }

    /**
     * 通过复写该方法，恢复用户拖拽过程中给其的反馈
     * 是ItemTouchHelper检查了当前viewHolder还在往哪里移动，如果动画放完了，认为拖拽过程结束，会调用clearView来结束该过程
     * 手指释放的时候调用
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }
}
