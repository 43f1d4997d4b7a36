/*
 * Declares the user-info screen's binding fields, a bindable UserInfoViewModel and the included
 * RsTitleBarBinding, leaving the binding work to subclasses.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel;

public abstract class ActivityUserInfoBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public UserInfoViewModel mViewModel;
    @NonNull
    public final RsTitleBarBinding titleBar;

    public ActivityUserInfoBinding(Object bindingComponent, View root, int localFieldCount
        , RsTitleBarBinding titleBar
    ) {
        // localFieldCount sizes the parent's observable registration table.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
    }

}
