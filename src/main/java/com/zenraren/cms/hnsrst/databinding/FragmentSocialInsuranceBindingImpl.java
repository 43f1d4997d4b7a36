/*
 * Binds the social insurance layout to a SocialInsuranceViewModel: its closeCommand becomes the
 * click handler of an image view, and the view model is passed on to the included title bar
 * binding. The constructor maps three slots, links the title bar as a contained binding and calls
 * invalidateAll. setVariable and onFieldChange only set dirty bits. executeBindings takes them
 * under the lock, applies what bits 0x2 or 0x4 select, and ends every pass by running the title
 * bar's pending bindings.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSocialInsuranceBindingImpl extends FragmentSocialInsuranceBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: 0 the root LinearLayout, 1 the ImageView bound to closeCommand, 2 the
        // rs_title_bar include that the root holds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"rs_title_bar"},
            new int[] {2},
            new int[] {com.zenraren.cms.hnsrst.R.layout.rs_title_bar});
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;

    public FragmentSocialInsuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private FragmentSocialInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, number 0, which onFieldChange maps to the title bar.
        super(bindingComponent, root, 1
            , (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in the only mask executeBindings checks, so this one bit redoes the click
                // binding and the title bar's view model; the title bar is invalidated as well so
                // it also rebinds fully.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127: variable id of the bound view model
        if (127 == variableId) {
            // Assigns the field directly and marks bit 0x2; IDs other than 127 leave everything
            // unchanged and return false.
            this.mViewModel = (com.zenraren.cms.hnsrst.viewmodel.SocialInsuranceViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(127);
            super.requestRebind();
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar(fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleBar(int fieldId) {
        // 0: any property of the object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is outside the 0x6 mask, so a title bar change alone does not rebind the
                    // close button; hasPendingBindings reports it until the next pass clears the
                    // flags.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenraren.cms.hnsrst.viewmodel.SocialInsuranceViewModel viewModel = mViewModel;
        CommandHolder viewModelCloseCommand = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the command stays null and is still passed to
                // bindOnClick, and the title bar is given null too.
                if (viewModel != null) {
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.closeCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ClickBindingAdapter.bindOnClick(this.mboundView1, viewModelCloseCommand, false);
            this.titleBar.setViewModel(viewModel);
        }
        // The title bar is executed on every pass, whatever bits were set here.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
