/*
 * Binds feedback rows through data binding and gives each row a click listener tied to its item.
 */
package com.zenraren.cms.hnsrst.adapter;

import androidx.databinding.DataBindingUtil;

import common.app.shared.ui.listener.FeedBackItemClickListener;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.FeedBackList;
import com.zenraren.cms.hnsrst.databinding.ItemFeedBackListBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedBackListAdapter extends BaseQuickAdapter<FeedBackList, BaseDataBindingHolder<ItemFeedBackListBinding>> {

    public int variableId = 0;
    public BaseViewModel viewModel = null;

    public FeedBackListAdapter(List<FeedBackList> list) {
        super(R.layout.item_feed_back_list, list);
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<ItemFeedBackListBinding> holder, FeedBackList itemData) {
        // Rows without a binding, and null items, are left untouched, including their click
        // listener.
        ItemFeedBackListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null && itemData != null) {
            if (viewModel != null) {
                // The view model is bound under variableId only once the caller has set it.
                binding.setVariable(variableId, viewModel);
            }
            binding.setFeedBackList(itemData);
            binding.executePendingBindings();
            // A new listener is set on every bind, replacing the one from the row's previous item,
            // so a click always reports the item now shown.
            holder.itemView.setOnClickListener(new FeedBackItemClickListener(this, itemData));
        }
    }
}
