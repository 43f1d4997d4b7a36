/*
 * Binds each city row's data-binding layout to its CityList item and, when one is set, to a shared
 * view model.
 */
package com.zenraren.cms.hnsrst.adapter;

import androidx.databinding.DataBindingUtil;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.CityList;
import com.zenraren.cms.hnsrst.databinding.ItemCityListBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CityListAdapter extends BaseQuickAdapter<CityList, BaseDataBindingHolder> {

    public int variableId = 0;
    public BaseViewModel viewModel = null;

    public CityListAdapter(List<CityList> list) {
        super(R.layout.item_city_list, list);
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder holder, CityList itemData) {
        // getBinding returns null for a view that has no binding; such rows are skipped, along
        // with null items.
        ItemCityListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null && itemData != null) {
            if (viewModel != null) {
                // viewModel and variableId are public fields set by the caller; while viewModel is
                // null, only the item is bound.
                binding.setVariable(variableId, viewModel);
            }
            binding.setCityList(itemData);
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show its old item.
            binding.executePendingBindings();
        }
    }
}
