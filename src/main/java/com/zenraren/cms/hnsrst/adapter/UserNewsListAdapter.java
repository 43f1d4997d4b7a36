/*
 * Binds news rows through data binding and attaches a click listener that carries the row's item.
 */
package com.zenraren.cms.hnsrst.adapter;

import androidx.databinding.DataBindingUtil;

import common.app.shared.ui.listener.NewsItemClickListener;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.UserNewsList;
import com.zenraren.cms.hnsrst.databinding.ItemUserNewsListBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserNewsListAdapter extends BaseQuickAdapter<UserNewsList, BaseDataBindingHolder<ItemUserNewsListBinding>> {

    public int variableId = 0;
    public BaseViewModel viewModel = null;

    public UserNewsListAdapter(List<UserNewsList> list) {
        super(R.layout.item_user_news_list, list);
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<ItemUserNewsListBinding> holder, UserNewsList itemData) {
        ItemUserNewsListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // Null bindings and null items are skipped, leaving the row's previous content and
        // listener in place.
        if (binding != null && itemData != null) {
            if (viewModel != null) {
                binding.setVariable(variableId, viewModel);
            }
            binding.setNewsItem(itemData);
            // Forces the bindings through at once, so the row's content matches the item before it
            // is shown.
            binding.executePendingBindings();
            // Set anew on each bind, so a recycled row's clicks go to its current item.
            holder.itemView.setOnClickListener(new NewsItemClickListener(this, itemData));
        }
    }
}
