/*
 * Declares the abstract binding for a prism monitor item. It holds a PrismMonitorData and a
 * PrismMonitorViewModel as bindable variables and exposes a SwipeMenuDelLayout view set by the
 * constructor.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.widget.layout.SwipeMenuDelLayout;

import com.zenraren.cms.hnsrst.bean.PrismMonitorData;
import com.zenraren.cms.hnsrst.viewmodel.PrismMonitorViewModel;

public abstract class ItemPrismMonitorDataBinding extends ViewDataBinding {

    @Bindable
    public PrismMonitorData prismMonitorData;

    @Bindable
    public PrismMonitorViewModel prismMonitorViewModel;

    @NonNull
    public final SwipeMenuDelLayout swipeMenuLayout;

    public ItemPrismMonitorDataBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeMenuDelLayout swipeMenuLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeMenuLayout = swipeMenuLayout;
    }

    /**
     * Subclasses supply the setter for the data item; this class declares no setter for the view
     * model field.
     */
    public abstract void setPrismMonitorData(@Nullable PrismMonitorData prismMonitorData);
}
