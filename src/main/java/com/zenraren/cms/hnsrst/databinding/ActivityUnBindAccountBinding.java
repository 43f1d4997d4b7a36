/*
 * Declares the view references and the bindable view model for a layout with three ImageViews, a
 * NestedScrollView and an included title bar. The constructor only hands the component, root and
 * local field count to ViewDataBinding and stores the views it is given; all lookup and binding
 * logic sits in a subclass.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.UnBindAccountViewModel;

public abstract class ActivityUnBindAccountBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLoginAli;
    @NonNull
    public final ImageView ivLoginEssc;
    @NonNull
    public final ImageView ivLoginWx;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TitleBarBinding titleBar;
    /**
     * Nothing in this class assigns it; the subclass's setVariable stores it, so it is null until
     * then.
     */
    @Bindable
    public UnBindAccountViewModel viewModel;

    public ActivityUnBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            ImageView ivLoginAli, ImageView ivLoginEssc, ImageView ivLoginWx, NestedScrollView scrollView,
            TitleBarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoginAli = ivLoginAli;
        this.ivLoginEssc = ivLoginEssc;
        this.ivLoginWx = ivLoginWx;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
    }

}
