/*
 * Binds each topic news item into a data-binding row. convert sets the item and, if there is one,
 * the view model, then attaches a click listener given this adapter and the item.
 */
package com.zenraren.cms.hnsrst.homenews.adapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.adapter.click.ThemeNewsClickListener;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.databinding.ItemThemeNewsListBinding;
import com.zenraren.cms.hnsrst.homenews.bean.ThemeNewsList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 新闻模块 - 专题新闻列表适配器
 */

public class ThemeNewsListAdapter extends BaseQuickAdapter<ThemeNewsList, BaseDataBindingHolder<ItemThemeNewsListBinding>> {

    public int variableId;
    public BaseViewModel viewModel;

    /**
     * variableId names the binding variable that receives viewModel; data may be null.
     */
    public ThemeNewsListAdapter(@Nullable List<ThemeNewsList> data, int variableId, BaseViewModel viewModel) {
        super(R.layout.item_theme_news_list, data);
        this.variableId = variableId;
        this.viewModel = viewModel;
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<ItemThemeNewsListBinding> holder, ThemeNewsList data) {
        // Rows whose binding or item is null are skipped and keep their earlier content.
        ItemThemeNewsListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null && data != null) {
            if (viewModel != null) {
                binding.setVariable(variableId, viewModel);
            }
            binding.setThemeNews(data);
            // Applies the bindings at once, so a recycled row does not briefly show the previous
            // topic.
            binding.executePendingBindings();

            // A new listener on each bind carries the current item.
            holder.itemView.setOnClickListener(new ThemeNewsClickListener(this, data));
        }
    }
}
