/*
 * Holds the view references and the bindable view model for a form with phone and code EditTexts,
 * their containers, a submit container and an included title bar. The constructor hands the
 * component, root and local field count to ViewDataBinding and stores the views it receives,
 * leaving lookup and binding logic to a subclass.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.UpdatePhoneViewModel;

public abstract class ActivityUpdatePhoneBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final RelativeLayout rlCode;
    @NonNull
    public final LinearLayout llSubmit;
    @NonNull
    public final TitleBarBinding titleBar;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass sets it.
     */
    @Bindable
    public UpdatePhoneViewModel viewModel;

    public ActivityUpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            EditText etPhone, EditText etCode, LinearLayout llPhone, NestedScrollView scrollView, RelativeLayout rlCode, LinearLayout llSubmit,
            TitleBarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.llPhone = llPhone;
        this.rlCode = rlCode;
        this.llSubmit = llSubmit;
        this.titleBar = titleBar;
    }

}
