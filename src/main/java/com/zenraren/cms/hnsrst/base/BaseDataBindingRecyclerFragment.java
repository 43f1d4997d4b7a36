/*
 * Fixes BaseRecyclerFragment's view-holder type to BaseDataBindingHolder over binding BD and adds
 * no behaviour.
 */
package com.zenraren.cms.hnsrst.base;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

public abstract class BaseDataBindingRecyclerFragment<T, BD extends ViewDataBinding> extends BaseRecyclerFragment<T, BaseDataBindingHolder<BD>> {

}
