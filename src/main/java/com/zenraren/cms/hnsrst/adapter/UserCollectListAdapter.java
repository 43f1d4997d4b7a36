/*
 * Binds the user's collected items to swipe-to-delete rows through data binding and records each
 * row's swipe layout in a public list.
 */
package com.zenraren.cms.hnsrst.adapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afui.widget.layout.SwipeMenuDelLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.UserCollectList;
import com.zenraren.cms.hnsrst.databinding.ItemUserCollectListBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserCollectListAdapter extends BaseQuickAdapter<UserCollectList, BaseDataBindingHolder<ItemUserCollectListBinding>> {

    public int variableId;
    public BaseViewModel viewModel;
    /**
     * Null until the first row is bound; convert creates it on demand.
     */
    public List<SwipeMenuDelLayout> swipeMenuLayouts;

    /**
     * viewModel is bound under variableId on every row, but only when it is non-null.
     */
    public UserCollectListAdapter(@Nullable List<UserCollectList> list, int variableId, BaseViewModel viewModel) {
        super(R.layout.item_user_collect_list, list);
        this.variableId = variableId;
        this.viewModel = viewModel;
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<ItemUserCollectListBinding> holder, UserCollectList itemData) {
        ItemUserCollectListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null && itemData != null) {
            if (swipeMenuLayouts == null) {
                swipeMenuLayouts = new ArrayList<>();
            }
            // Added before the view model is bound and with no check for repeats, so a row that is
            // bound several times appears once per bind.
            swipeMenuLayouts.add(binding.swipeLayout);
            if (viewModel != null) {
                binding.setVariable(variableId, viewModel);
            }
            binding.setCollectItem(itemData);
            binding.executePendingBindings();
        }
    }
}
