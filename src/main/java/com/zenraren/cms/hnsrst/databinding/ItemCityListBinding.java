/*
 * Declares the abstract data-binding base for a city list row, holding the bound CityList and the
 * row's name TextView, while a concrete subclass supplies the setter.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.bean.CityList;

public abstract class ItemCityListBinding extends ViewDataBinding {

    @Bindable
    public CityList mCityList;

    @NonNull
    public final TextView cityNameText;

    public ItemCityListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cityNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityNameText = cityNameText;
    }

    /**
     * Implementations store the list, mark it dirty and schedule a rebind; null is accepted and
     * leaves the name text null.
     */
    public abstract void setCityList(@Nullable CityList cityList);
}
