/*
 * Declares the view handles and the bindable view-model slot for a form layout with six text
 * inputs, a date view, two layout containers and an included title bar. A subclass maps the
 * inflated views into an array and passes them in this constructor's parameter order. The stored
 * views stay reachable through the public final fields. The base constructor records how many
 * observables the binding may watch.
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
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel;
import com.zenraren.cms.hnsrst.widget.IdNumberDateView;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * Unlike the other layouts, this slot is named mViewModel. Nothing in this class reads or
     * observes it.
     */
    @Bindable
    public RegisterViewModel mViewModel;

    // the check boxes and the scroll view are handed in but not kept
    public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox isAgreeImage, CheckBox isManImage, EditText nameEdit, EditText phoneEdit, EditText passwordEdit, EditText confirmEdit, EditText codeEdit, EditText inviteEdit, LinearLayout formLayout, IdNumberDateView idNumberDateView, NestedScrollView scrollView, RelativeLayout rootLayout, LinearLayout bottomLayout, TitleBarBinding titleBar) {
        // _localFieldCount sizes the observer table kept by the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
        this.confirmEdit = confirmEdit;
        this.codeEdit = codeEdit;
        this.inviteEdit = inviteEdit;
        this.formLayout = formLayout;
        this.idNumberDateView = idNumberDateView;
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.titleBar = titleBar;
    }

    /**
     * Each handle is final and assigned exactly once in the constructor. Because the handles are
     * annotated non-null, the subclass has to pass a mapped view for every one of them.
     */
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final EditText confirmEdit;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final EditText inviteEdit;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final IdNumberDateView idNumberDateView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TitleBarBinding titleBar;
}
