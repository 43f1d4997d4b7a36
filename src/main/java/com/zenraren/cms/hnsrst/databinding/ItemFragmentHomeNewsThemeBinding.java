/*
 * Declares the abstract binding for a home news theme item. It exposes its category name TextView
 * and a nested RecyclerView as final fields set by the constructor, and it declares no bindable
 * variable.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemFragmentHomeNewsThemeBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView categoryNameText;

    public ItemFragmentHomeNewsThemeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView
        , TextView categoryNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.categoryNameText = categoryNameText;
    }
}
