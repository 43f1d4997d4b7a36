/*
 * Binds search results into data-binding rows and, when keyword is non-empty, writes the title
 * with the keyword highlighted in the theme color. convert reads keyword on every bind, so a
 * changed keyword appears on a row only when that row is bound again. Clicks go to a listener
 * given this adapter and the item.
 */
package com.zenraren.cms.hnsrst.homenews.adapter;

import app.util.KeywordHighlighter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.adapter.click.SearchNewsClickListener;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.databinding.ItemSearchNewsListBinding;
import com.zenraren.cms.hnsrst.homenews.bean.SearchNewsList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 新闻模块 - 频道搜索结果列表适配器
 */
public class SearchNewsListAdapter extends BaseQuickAdapter<SearchNewsList, BaseDataBindingHolder<ItemSearchNewsListBinding>> {
    public int variableId;
    /**
     * Empty by default, which shows plain titles; any non-empty value makes convert highlight.
     */
    public String keyword = "";
    public BaseViewModel viewModel;

    public SearchNewsListAdapter(List<SearchNewsList> data, int variableId, BaseViewModel viewModel) {
        super(R.layout.item_search_news_list, data);

        this.variableId = variableId;
        this.viewModel = viewModel;
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<ItemSearchNewsListBinding> holder, SearchNewsList data) {
        ItemSearchNewsListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null && data != null) {
            // A null binding or item skips the row; the view model is set only when one exists,
            // under the variable that variableId names.
            if (viewModel != null) {
                binding.setVariable(variableId, viewModel);
            }
            // TextUtils.isEmpty treats null and the empty string alike, so both fall back to the
            // plain title; otherwise the highlight color is read from the adapter's context.
            if (TextUtils.isEmpty(keyword)) {
                binding.titleView.setText(data.getArticleTitle());
            } else {
                // 标题中的关键字高亮
                binding.titleView.setText(KeywordHighlighter.highlight(
                        ContextCompat.getColor(getContext(), R.color.colorTheme), data.getArticleTitle(), keyword));
            }
            binding.setNews(data);
            // Flushes the pending bindings at once, so the new item shows before the row is drawn.
            binding.executePendingBindings();

            // A new listener on each bind carries the current result.
            holder.itemView.setOnClickListener(new SearchNewsClickListener(this, data));
        }
    }
}
