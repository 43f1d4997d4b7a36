/*
 * Binds each home news item into a data-binding row. convert sets the item and, if there is one,
 * the view model, then attaches a click listener given this adapter and the item.
 */
package com.zenraren.cms.hnsrst.homenews.adapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.adapter.click.HomeNewsClickListener;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.databinding.ItemHomeNewsListBinding;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 新闻模块 - 首页新闻列表适配器
 */

public class HomeNewsListAdapter extends BaseQuickAdapter<HomeNewsList, BaseDataBindingHolder<ItemHomeNewsListBinding>> {

    public int variableId;
    public BaseViewModel viewModel;

    /**
     * variableId names the binding variable that receives viewModel; data may be null.
     */
    public HomeNewsListAdapter(@Nullable List<HomeNewsList> data, int variableId, BaseViewModel viewModel) {
        super(R.layout.item_home_news_list, data);
        this.variableId = variableId;
        this.viewModel = viewModel;
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<ItemHomeNewsListBinding> holder, HomeNewsList data) {
        // If the binding or the item is null, the row is skipped and keeps whatever it showed
        // before.
        ItemHomeNewsListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null && data != null) {
            if (viewModel != null) {
                binding.setVariable(variableId, viewModel);
            }
            binding.setHomeNewsList(data);
            // Applies the bindings at once instead of on the next frame, so a recycled row does
            // not briefly show the previous item.
            binding.executePendingBindings();

            // A new listener on each bind carries the current item.
            holder.itemView.setOnClickListener(new HomeNewsClickListener(this, data));
        }
    }
}
