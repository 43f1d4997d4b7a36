/*
 * Shows a channel-editing list that flattens two channel lists into one RecyclerView: a sort
 * header at position 0, then the selected channels, then a header for the other channels, then the
 * other channels, then a footer. getItemCount and getItemViewType work out each row's kind from
 * the two list sizes. onBindViewHolder and moveItem use the same arithmetic to turn a position
 * into a list index, so all of them must change together. During a drag, moveItem edits the lists
 * in place, either reordering within one list or moving a channel between them, and then reports
 * the move to RecyclerView.
 */
package com.zenraren.cms.hnsrst.homenews.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.click.ChannelClickListener;
import app.adapter.click.ChannelLongClickListener;
import app.log.AppLogger;
import app.ui.start.main.news.touch.ChannelItemListener;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.homenews.bean.ChannelList;

import java.util.Collections;
import java.util.List;

/**
 * 新闻模块 - 频道列表页面适配器
 */

public class ChannelListAdapter extends RecyclerView.Adapter implements ChannelItemListener {

    /**
     * Held by reference, not copied, so the reorders and transfers done in moveItem show up in the
     * list the caller passed in; positions 1 to size() map to indices 0 to size()-1.
     */
    public List<ChannelList> selectedChannels;
    /**
     * Also held by reference; position p maps to index p - 2 - selectedChannels.size(), because
     * the sort header and the other-channel header both come before it.
     */
    public List<ChannelList> otherChannels;
    public ItemMoveListener itemMoveListener;

    public int mode;

    public ChannelListAdapter(List<ChannelList> selectedChannels, List<ChannelList> otherChannels, int mode) {
        this.selectedChannels = selectedChannels;
        this.otherChannels = otherChannels;
        this.mode = mode;
    }

    /**
     * 拖动排序或者换位置的时候调用
     */
    @Override
    public void moveItem(int from, int to) {
        // The branch below picks the source list from `from` alone, so `from` must be a channel
        // row; with 3 selected, rows 1 to 3 are selected channels and rows 5 onward are other
        // channels.
        AppLogger.log(Log.DEBUG, "拖动排序from", from + "");
        AppLogger.log(Log.DEBUG, "拖动排序to", to + "");
        /*
        下标结构
            0: 排序标题
            1 .. selectedChannels.size(): 已选频道
            selectedChannels.size()+1: 其他频道标题
            selectedChannels.size()+2 .. getItemCount()-2: 其他频道
            getItemCount()-1: 底部
         */
        if (from - 1 < selectedChannels.size()) {
            // 从selectedChannels里面拖出去的
            ChannelList fromChannel = selectedChannels.get(from - 1);
            // The destination is judged against the selected size before any change; with 3
            // selected, a `to` of 1 to 3 stays inside the selected list.
            if (to - 1 < selectedChannels.size()) {
                // 拖到了selectedChannels里面的任意位置
                if (from - 1 < to - 1) {
                    // 往下挪 不断swap
                    for (int i = from - 1; i < to - 1; i++) {
                        // Bubbling by adjacent swaps shifts the rows in between by one, which
                        // matches how RecyclerView shows a single moved row; from 1 to 3 swaps
                        // indices 0↔1 then 1↔2, leaving the channel at index 2.
                        Collections.swap(selectedChannels, i, i + 1);
                    }
                } else {
                    // 往上挪 不断swap
                    for (int i = from - 1; i > to - 1; i--) {
                        // Mirror case: from 3 to 1 swaps indices 2↔1 then 1↔0, moving the channel
                        // to index 0 and pushing the others down.
                        Collections.swap(selectedChannels, i, i - 1);
                    }
                }
            } else {
                // 到了otherChannels的位置
                if (to == selectedChannels.size() + 1) {
                    // 到了其他频道标题位置
                    // 从已选移到其他，先移除已选中的，然后放到其他首位
                    selectedChannels.remove(from - 1);
                    // After the removal the header sits one row earlier, so the channel, now first
                    // among the other channels, takes the row the header had; with 3 selected,
                    // moving from 2 to 4 leaves it at row 4.
                    otherChannels.add(0, fromChannel);
                } else {
                    // 到了otherChannels中间
                    int toIndex = to - 1 - selectedChannels.size();
                    // toIndex is taken from the size after this removal. With 3 selected and to =
                    // 6, toIndex is 2.
                    selectedChannels.remove(from - 1);
                    // The offset subtracts 1 rather than 2 because removing a selected channel
                    // moves every later row up by one, so the channel still ends at row `to`.
                    otherChannels.add(toIndex, fromChannel);
                }
            }
        } else {
            // 从otherChannels里面拖出去的
            int fromIndex = from - 2 - selectedChannels.size();
            // fromIndex is computed before either list changes, so it uses the selected size from
            // before the move; with 3 selected, `from` 5 is other index 0.
            ChannelList fromChannel = otherChannels.get(fromIndex);
            if (to - 1 < selectedChannels.size()) {
                // 到selectedChannels任意位置
                otherChannels.remove(fromIndex);
                // Inserting at to - 1 places the channel exactly at row `to`; the rows below it,
                // including the other-channel header, shift down by one.
                selectedChannels.add(to - 1, fromChannel);
            } else {
                // 到了otherChannels的位置
                if (to == selectedChannels.size() + 1) {
                    // 到了其他频道标题位置
                    // 从其他频道移除，然后放到已选末尾
                    otherChannels.remove(fromIndex);
                    // Appending makes the channel the last selected one, which is row `to` once
                    // the selected list has grown; with 3 selected, moving from 5 to 4 puts it at
                    // index 3, which is row 4.
                    selectedChannels.add(fromChannel);
                } else {
                    // 到了otherChannels中间
                    int toIndex = to - 2 - selectedChannels.size();
                    // 拖到其他频道 不断swap
                    if (fromIndex < toIndex) {
                        // 往下去
                        for (int i = fromIndex; i < toIndex; i++) {
                            // Both list sizes stay the same here, so only the other list is
                            // bubbled; with 3 selected, from 5 to 7 gives fromIndex 0 and toIndex
                            // 2, and swaps 0↔1 then 1↔2.
                            Collections.swap(otherChannels, i, i + 1);
                        }
                    } else {
                        // 往上
                        for (int i = fromIndex; i > toIndex; i--) {
                            Collections.swap(otherChannels, i, i - 1);
                        }
                    }
                }
            }
        }

        // Called only after the lists already reflect the move, so any row bound afterwards reads
        // the new order.
        notifyItemMoved(from, to); // 只刷新显示，不改变数据
    }

    /**
     * 总共的长度：已选频道 + 其他频道 + 两个标题 + 底部
     */
    @Override
    public int getItemCount() {
        // The 3 extra rows are the two headers and the footer; with both lists empty the count is
        // 3: sort header at 0, other-channel header at 1, footer at 2.
        return selectedChannels.size() + otherChannels.size() + 3;
    }

    /**
     * 根据位置判断不同的item view type
     */
    @Override
    public int getItemViewType(int position) {
        // 0 --> 排序标题
        // selectedChannels.size()+1 --> 其他频道标题
        // getItemCount()-1 --> 底部
        // 其余 --> 频道
        if (position == 0) {
            return 1;
        }
        // The other-channel header follows the last selected row, so its position moves whenever
        // the selected size changes; with nothing selected it is at 1.
        if (position == selectedChannels.size() + 1) {
            return 2;
        }
        // The footer is at selected + other + 2, which can never equal 0 or the header position
        // selected + 1, so the order of these checks never hides a row.
        if (position == getItemCount() - 1) {
            return 4;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder extends ChannelHolder, so this cast holds;
        // header and footer rows match neither branch and get nothing bound.
        ChannelHolder viewHolder = (ChannelHolder) holder;

        if (viewHolder instanceof SortHeaderHolder) {
            // 拖拽排序
            SortHeaderHolder sortHeaderHolder = (SortHeaderHolder) viewHolder;

            // A new listener, given this adapter, is attached on each bind.
            sortHeaderHolder.tv_sort.setOnClickListener(new ChannelClickListener(this));
        } else if (viewHolder instanceof ChannelNameHolder) {
            ChannelNameHolder channelNameHolder = (ChannelNameHolder) viewHolder;

            // selectedChannels列表或者otherChannels列表
            String channelName;
            // Same mapping as in moveItem: with 3 selected, position 2 reads selected index 1 and
            // position 6 reads other index 1.
            if (position - 1 < selectedChannels.size()) {
                // 从已选频道取值
                channelName = selectedChannels.get(position - 1).cacname;
            } else {
                // 从其他频道取值
                channelName = otherChannels.get(position - 2 - selectedChannels.size()).cacname;
            }
            // The long-click listener below gets the position as it was at this bind, along with
            // the holder.
            channelNameHolder.tv_channel_name.setText(channelName);

            // 在item上面设置长按事件
            channelNameHolder.itemView.setOnLongClickListener(new ChannelLongClickListener(this, position, channelNameHolder));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ChannelHolder viewHolder;

        // Any type other than 1, 2 or 3 gets the footer layout; each view is inflated with
        // attachToRoot false because RecyclerView attaches it itself.
        if (viewType == 1) {
            // 拖拽排序
            viewHolder = new SortHeaderHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list_1, parent, false));
        } else if (viewType == 2) {
            // 其他频道
            viewHolder = new TitleHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list_2, parent, false));
        } else if (viewType == 3) {
            // item列表
            viewHolder = new ChannelNameHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list_3, parent, false));
        } else {
            // 底部
            viewHolder = new FooterHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list_4, parent, false));
        }

        return viewHolder;
    }

    /*
    1.拖拽排序
    2.其他频道
    3.item频道名称列表
    4.底部
    * */
    public static class ChannelHolder extends RecyclerView.ViewHolder {

        /**
         * Common base for all four holder kinds, so onBindViewHolder can cast any holder before it
         * checks the subtype.
         */
        public ChannelHolder(@NonNull View v) {
            super(v);
        }
    }

    public static class SortHeaderHolder extends ChannelHolder {

        public TextView tv_sort;

        public SortHeaderHolder(@NonNull View v) {
            super(v);

            // Looked up once per holder rather than on every bind; onBindViewHolder only attaches
            // the click listener to it.
            tv_sort = (TextView) v.findViewById(R.id.tv_sort);
        }
    }

    public static class TitleHolder extends ChannelHolder {

        public TitleHolder(@NonNull View v) {
            super(v);
        }
    }

    public static class ChannelNameHolder extends ChannelHolder {

        public TextView tv_channel_name;

        public ChannelNameHolder(@NonNull View v) {
            super(v);

            // Reused across binds; onBindViewHolder sets its text every time, so a recycled row
            // never keeps an old name.
            tv_channel_name = v.findViewById(R.id.tv_channel_name);
        }
    }

    public static class FooterHolder extends ChannelHolder {

        public FooterHolder(@NonNull View v) {
            super(v);
        }
    }

    public interface ItemMoveListener{
    }
}
