/*
 * Declares the abstract view holder for the title bar layout. It exposes every view as a final
 * field and holds the bindable TitleBarViewModel that a concrete subclass applies. The constructor
 * passes the binding component, root and observable slot count to ViewDataBinding and stores each
 * view reference unchanged. setViewModel is left abstract, so callers attach a model through this
 * type while the subclass decides how it is observed.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.titlebar.TitleBarViewModel;

public abstract class RsTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivBarTitle;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final LinearLayout llCity;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlIvBarTitle;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvCenter;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvCityName;
    /**
     * mViewModel is the model last given to setViewModel. It stays null until a model is set.
     */
    @Bindable
    public TitleBarViewModel mViewModel;

    public RsTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
                                 ImageView ivShare, ImageView ivMore, ImageView ivBarTitle, View viewDivider, LinearLayout llCity,
                                 RelativeLayout rlRoot, RelativeLayout rlIvBarTitle, TextView tvLeft, TextView tvCenter,
                                 TextView tvRight, TextView tvCityName) {
        // The _localFieldCount passed here decides how many observable slots the subclass can
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.ivMore = ivMore;
        this.ivBarTitle = ivBarTitle;
        this.viewDivider = viewDivider;
        this.llCity = llCity;
        this.rlRoot = rlRoot;
        this.rlIvBarTitle = rlIvBarTitle;
        this.tvLeft = tvLeft;
        this.tvCenter = tvCenter;
        this.tvRight = tvRight;
        this.tvCityName = tvCityName;
    }

    /**
     * Implementations must store the model and schedule a rebind so that the bound views pick up
     * its values.
     */
    public abstract void setViewModel(@Nullable TitleBarViewModel viewModel);
}
