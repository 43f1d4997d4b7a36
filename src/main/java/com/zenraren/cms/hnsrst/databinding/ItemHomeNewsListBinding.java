/*
 * Declares the abstract binding for a home news list row. It holds the bound HomeNewsList and the
 * picture view, and its constructor also receives a LinearLayout from the concrete class.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.widget.image.SuperImageView;

import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;

public abstract class ItemHomeNewsListBinding extends ViewDataBinding {

    @Bindable
    public HomeNewsList mHomeNewsList;

    @NonNull
    public final SuperImageView picView;

    public ItemHomeNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount, SuperImageView picView
        , LinearLayout textContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picView = picView;
    }

    /**
     * Implementations register the list for change events and mark it dirty, so the picture, the
     * titles and the dates rebind.
     */
    public abstract void setHomeNewsList(@Nullable HomeNewsList homeNewsList);
}
