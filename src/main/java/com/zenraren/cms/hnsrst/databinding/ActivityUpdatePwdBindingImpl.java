/*
 * Keeps the change-password form and an UpdatePwdViewModel in step in both directions. Setting the
 * view model or a registered field changing only sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings rereads just the affected fields into the three password EditTexts and binds the
 * submit click. Three InverseBindingListener fields write typed text back into oldPassword,
 * newPassword and confirmPassword. The included title bar binding shares the view model, lifecycle
 * owner and invalidation, and its own bindings run at the end of each pass.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenraren.cms.hnsrst.viewmodel.UpdatePwdViewModel;

public class ActivityUpdatePwdBindingImpl extends ActivityUpdatePwdBinding {

    /**
     * Thirteen binding slots, with the title_bar include in slot 5.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {5},
            new int[] {com.zenraren.cms.hnsrst.R.layout.title_bar});
        // Views found by id, including the three check boxes, fill slots 6 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.rootView, 6);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.mScrollView, 7);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.scrollLayout, 8);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.cb_pwd_old, 9);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.cb_pwd1, 10);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.cb_pwd2, 11);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.keyboardParent, 12);
    }
    /**
     * mboundView0 and mboundView4 are named by their slot in the bindings array; mboundView4 only
     * receives the submit click.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView4;

    public ActivityUpdatePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-element array, which must match the count given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four registration slots: 0 confirmPassword, 1 oldPassword, 2 title bar, 3 newPassword.
        // bindings[2] and bindings[3] become newPwdEdit and confirmPwdEdit through the parent
        // constructor, and bindings[1] becomes oldPwdEdit.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[5]
            );
        this.newPwdEdit.setTag(null);
        this.confirmPwdEdit.setTag(null);
        this.oldPwdEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Makes this binding the container of titleBar, so the title bar's rebind requests are
        // routed through it.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Marks everything dirty so that the first pass sets all texts and attaches the watchers.
        invalidateAll();
    }

    /**
     * 0x20 is the full-refresh bit; every mask in executeBindings includes it, so one pass rereads
     * all fields and reattaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Only id 127 is accepted, and other ids return false. Setting the view model sets 0x10, which
     * every data mask includes, so all fields are re-registered on the next pass.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127 is the id of the view model variable
        if (127 == variableId) {
            this.viewModel = (UpdatePwdViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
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
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateRegistration, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmPassword(fieldId);
            case 1 :
                return onChangeViewModelOldPassword(fieldId);
            case 2 :
                return onChangeTitleBar(fieldId);
            case 3 :
                return onChangeViewModelNewPassword(fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-object change that ObservableField.set reports. Bits run
     * 0x1 confirmPassword, 0x2 oldPassword, 0x4 title bar, 0x8 newPassword.
     */
    public final boolean onChangeViewModelConfirmPassword(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOldPassword(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNewPassword(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes made during the pass schedule a
     * new one. For example, when only oldPassword changes, dirtyFlags is 0x2, so only the 0x32
     * tests pass and only oldPwdEdit is rewritten.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenraren.cms.hnsrst.viewmodel.UpdatePwdViewModel viewModel = this.viewModel;
        java.lang.String viewModelConfirmPasswordGet = null;
        java.lang.String viewModelNewPasswordSetEditTextTextViewBindingAdapterGetTextStringMboundView3 = null;
        java.lang.String viewModelOldPasswordGet = null;
        CommandHolder handlersSubmitCommand = null;

        // 0x3b covers every bit except 0x4, so a change reported for the title bar alone skips the
        // view model reads.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                        ObservableField<String> viewModelConfirmPassword = null;
                        if (viewModel != null) {
                            // read viewModel.confirmPassword
                            viewModelConfirmPassword = viewModel.confirmPassword;
                        }
                        // Re-points slot 0 at the current confirmPassword field, or only
                        // unregisters if it is null; later set calls on that field reach
                        // onFieldChange through this registration.
                        updateRegistration(0, viewModelConfirmPassword);
                        if (viewModelConfirmPassword != null) {
                            viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                        ObservableField<String> viewModelOldPassword = null;
                        if (viewModel != null) {
                            // read viewModel.oldPassword
                            viewModelOldPassword = viewModel.oldPassword;
                        }
                        updateRegistration(1, viewModelOldPassword);
                        if (viewModelOldPassword != null) {
                            viewModelOldPasswordGet = viewModelOldPassword.get();
                        }
            }
            // submitCommand is not observable, so it is reread only on a new view model or a full
            // refresh.
            if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.submitCommand
                            handlersSubmitCommand = viewModel.submitCommand;
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                        ObservableField<String> viewModelNewPassword = null;
                        if (viewModel != null) {
                            // read viewModel.newPassword
                            viewModelNewPassword = viewModel.newPassword;
                        }
                        updateRegistration(3, viewModelNewPassword);
                        if (viewModelNewPassword != null) {
                            viewModelNewPasswordSetEditTextTextViewBindingAdapterGetTextStringMboundView3 = viewModelNewPassword.get();
                        }
            }
        }
        // setText skips unchanged text, so the value a watcher just wrote back does not retrigger
        // it.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPwdEdit, viewModelNewPasswordSetEditTextTextViewBindingAdapterGetTextStringMboundView3);
        }
        // The watchers never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPwdWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPwdWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPwdWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPwdEdit, viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPwdEdit, viewModelOldPasswordGet);
        }
        // The submit click and the title bar's view model change only with the view model itself.
        if ((dirtyFlags & 0x30L) != 0) {

            ClickBindingAdapter.bindOnClick(this.mboundView4, handlersSubmitCommand, false);
            this.titleBar.setViewModel(viewModel);
        }
        // Runs the title bar's bindings after its view model was set above.
        executeBindingsOn(titleBar);
    }

    // Inverse binding of viewModel.newPassword from newPwdEdit
    public InverseBindingListener newPwdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the typed text into newPassword. The set call marks 0x8 dirty, and the
            // following setText sees identical text and does nothing.
            java.lang.String newPwdEditStr = TextViewBindingAdapter.getTextString(newPwdEdit);
            com.zenraren.cms.hnsrst.viewmodel.UpdatePwdViewModel viewModel1 = viewModel;
            // Edits made while the view model or field is null are dropped.
            if (viewModel1 != null) {
                ObservableField<String> viewModelNewPassword = viewModel1.newPassword;
                if (viewModelNewPassword != null) {
                    viewModelNewPassword.set(newPwdEditStr);
                }
            }
        }
    };
    // Inverse binding of viewModel.confirmPassword from confirmPwdEdit
    public InverseBindingListener confirmPwdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, copying the text of confirmPwdEdit into confirmPassword.
            java.lang.String confirmPwdEditStr = TextViewBindingAdapter.getTextString(confirmPwdEdit);
            com.zenraren.cms.hnsrst.viewmodel.UpdatePwdViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                ObservableField<String> viewModelConfirmPassword = viewModel1.confirmPassword;
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPassword.set(confirmPwdEditStr);
                }
            }
        }
    };
    // Inverse binding of viewModel.oldPassword from oldPwdEdit
    public InverseBindingListener oldPwdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, copying the text of oldPwdEdit into oldPassword.
            java.lang.String oldPwdEditStr = TextViewBindingAdapter.getTextString(oldPwdEdit);
            com.zenraren.cms.hnsrst.viewmodel.UpdatePwdViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                ObservableField<String> viewModelOldPassword = viewModel1.oldPassword;
                if (viewModelOldPassword != null) {
                    viewModelOldPassword.set(oldPwdEditStr);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
