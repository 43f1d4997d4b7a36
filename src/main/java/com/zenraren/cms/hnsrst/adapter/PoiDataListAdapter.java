/*
 * Binds place-search result rows, showing each address name with the current search keyword
 * highlighted in the theme colour and attaching a click listener for each item.
 */
package com.zenraren.cms.hnsrst.adapter;

import app.util.KeywordHighlighter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import common.app.shared.ui.listener.PoiItemClickListener;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.databinding.ItemPoiDataListBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PoiDataListAdapter extends BaseQuickAdapter<PoiDataList, BaseDataBindingHolder<ItemPoiDataListBinding>> {

    /**
     * Set by the caller; an empty keyword, the default, shows names without highlighting.
     */
    public String keyword = "";
    public int variableId = 0;
    public BaseViewModel viewModel = null;

    public PoiDataListAdapter(List<PoiDataList> list) {
        super(R.layout.item_poi_data_list, list);
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<ItemPoiDataListBinding> holder, PoiDataList itemData) {
        ItemPoiDataListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // A null binding or a null item skips the row entirely.
        if (binding != null && itemData != null) {
            if (viewModel != null) {
                binding.setVariable(variableId, viewModel);
            }
            if (TextUtils.isEmpty(keyword)) {
                binding.nameText.setText(itemData.getAddressName());
            } else {
                // Matches of keyword in the address name take the theme colour, resolved from the
                // adapter's context.
                binding.nameText.setText(KeywordHighlighter.highlight(ContextCompat.getColor(getContext(), R.color.colorTheme), itemData.getAddressName(), keyword));
            }
            binding.setPoiDataList(itemData);
            binding.executePendingBindings();
            // Replaced on each bind, so clicks on a recycled row report the item it now shows.
            holder.itemView.setOnClickListener(new PoiItemClickListener(this, itemData));
        }
    }
}
