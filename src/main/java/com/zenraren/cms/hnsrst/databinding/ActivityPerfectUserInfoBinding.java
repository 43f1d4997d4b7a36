/*
 * Declares the view handles and the bindable view-model slot for a form layout with two text
 * inputs, a date view, a keyboard area and an included title bar. A subclass maps the inflated
 * views into an array and passes them in this constructor's parameter order. The base constructor
 * records how many observables the binding may watch.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.PerfectUserInfoViewModel;
import com.zenraren.cms.hnsrst.widget.IdNumberDateView;

public abstract class ActivityPerfectUserInfoBinding extends ViewDataBinding {
    /**
     * The implementation assigns this in setVariable and reads it on each binding pass. While it
     * is null, both inputs are given null text.
     */
    @Bindable
    public PerfectUserInfoViewModel viewModel;

    public ActivityPerfectUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText nameEdit, EditText idEdit, LinearLayout keyboardParent, IdNumberDateView idNumberDateView, RelativeLayout rootView, LinearLayout scrollLayout, TitleBarBinding titleBar) {
        // _localFieldCount sizes the base class's table of watched observables. The implementation
        // passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.idEdit = idEdit;
        this.keyboardParent = keyboardParent;
        this.idNumberDateView = idNumberDateView;
        this.rootView = rootView;
        this.scrollLayout = scrollLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText idEdit;
    @NonNull
    public final LinearLayout keyboardParent;
    @NonNull
    public final IdNumberDateView idNumberDateView;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout scrollLayout;
    @NonNull
    public final TitleBarBinding titleBar;
}
