/*
 * Declares what the update-password screen's binding exposes: the UpdatePwdViewModel, the included
 * title bar binding, three password EditTexts and the layouts around them. A subclass supplies the
 * views and does the binding work.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.UpdatePwdViewModel;

public abstract class ActivityUpdatePwdBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public UpdatePwdViewModel viewModel;
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final EditText oldPwdEdit;
    @NonNull
    public final EditText newPwdEdit;
    @NonNull
    public final EditText confirmPwdEdit;
    @NonNull
    public final LinearLayout keyboardParent;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout scrollLayout;

    /**
     * Views arrive by position, and etPwd1 is stored as newPwdEdit and etPwd2 as confirmPwdEdit,
     * so callers must pass them in exactly this order.
     */
    public ActivityUpdatePwdBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox cbPwd1
        , CheckBox cbPwd2
        , CheckBox cbPwdOld
        , EditText etPwd1
        , EditText etPwd2
        , EditText oldPwdEdit
        , LinearLayout keyboardParent
        , NestedScrollView mScrollView
        , RelativeLayout rootView
        , LinearLayout scrollLayout
        , TitleBarBinding titleBar
    ) {
        // localFieldCount sizes the parent's table of observable registrations.
        super(bindingComponent, root, localFieldCount);
        this.oldPwdEdit = oldPwdEdit;
        this.newPwdEdit = etPwd1;
        this.confirmPwdEdit = etPwd2;
        this.keyboardParent = keyboardParent;
        this.rootView = rootView;
        this.scrollLayout = scrollLayout;
        this.titleBar = titleBar;
    }

}
