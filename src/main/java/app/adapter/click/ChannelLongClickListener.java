/*
 * Starts dragging a channel row on long press, using the touch helper held by the fragment's
 * ChannelEditListener.
 */
package app.adapter.click;

import android.view.View;

import com.zenraren.cms.hnsrst.homenews.adapter.ChannelListAdapter;
import com.zenraren.cms.hnsrst.homenews.fragment.HomeNewsFragment;

/**
 * 频道长按
 */
public final class ChannelLongClickListener implements View.OnLongClickListener {

    public final ChannelListAdapter adapter;

    /**
     * 索引值
     */
    public final int position;

    /**
     * 当前条目
     */
    public final ChannelListAdapter.ChannelNameHolder item;

    public ChannelLongClickListener(ChannelListAdapter adapter, int position, ChannelListAdapter.ChannelNameHolder item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        ChannelListAdapter target = adapter;
        int position = this.position;
        ChannelListAdapter.ChannelNameHolder holder = this.item;
        boolean flag = false;
        // Only rows whose position is greater than the adapter's mode value can be dragged; e.g.
        // with mode 0 the row at position 0 returns false and the press is not consumed.
        if (position > target.mode) {
            ChannelListAdapter.ItemMoveListener itemMoveListener = target.itemMoveListener;
            if (itemMoveListener != null) {
                ((HomeNewsFragment.ChannelEditListener) itemMoveListener).touchHelper.startDrag(holder);
            }
            // True is returned even when there is no move listener, so the long press is still
            // consumed.
            flag = true;
        }
        return flag;
    }
}
