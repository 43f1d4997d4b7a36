/*
 * Binds monitor-data rows, each with a swipe-to-delete layout, and collects those layouts in a
 * public list that the caller can read.
 */
package com.zenraren.cms.hnsrst.adapter;

import androidx.databinding.DataBindingUtil;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afui.widget.layout.SwipeMenuDelLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.PrismMonitorData;
import com.zenraren.cms.hnsrst.databinding.ItemPrismMonitorDataBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PrismMonitorDataAdapter extends BaseQuickAdapter<PrismMonitorData, BaseDataBindingHolder> {

    public int variableId;
    public BaseViewModel viewModel;
    /**
     * Created lazily on the first bind; null until then.
     */
    public List<SwipeMenuDelLayout> swipeMenuLayouts;

    /**
     * The view model and variable id are fixed here but stay public, so they can be changed later.
     */
    public PrismMonitorDataAdapter(List<PrismMonitorData> list, int variableId, BaseViewModel viewModel) {
        super(R.layout.item_prism_monitor_data, list);
        this.variableId = variableId;
        this.viewModel = viewModel;
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder holder, PrismMonitorData itemData) {
        ItemPrismMonitorDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null && itemData != null) {
            if (viewModel != null) {
                binding.setVariable(variableId, viewModel);
            }
            if (swipeMenuLayouts == null) {
                swipeMenuLayouts = new ArrayList<>();
            }
            // Appended on every bind and never removed here, so when a recycled row is bound
            // again, its layout is added a second time.
            swipeMenuLayouts.add(binding.swipeMenuLayout);
            binding.setPrismMonitorData(itemData);
            binding.executePendingBindings();
        }
    }
}
