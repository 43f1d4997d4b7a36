/*
 * Declares the abstract binding for a point-of-interest row. It holds the bound PoiDataList
 * together with address and name TextViews, while the concrete class derives the address text and
 * implements the setter.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.bean.PoiDataList;

public abstract class ItemPoiDataListBinding extends ViewDataBinding {

    @Bindable
    public PoiDataList mPoiDataList;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView nameText;

    public ItemPoiDataListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressText
        , TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.nameText = nameText;
    }

    /**
     * Null is accepted and leaves every address part null before the joins run.
     */
    public abstract void setPoiDataList(@Nullable PoiDataList poiDataList);
}
