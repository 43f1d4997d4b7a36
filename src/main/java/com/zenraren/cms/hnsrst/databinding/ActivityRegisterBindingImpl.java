/*
 * Keeps the views of a registration form in step with a RegisterViewModel in both directions. A
 * change in any observable of the view model reaches onFieldChange, which sets one bit in
 * mDirtyFlags. executeBindings later takes and clears those bits and pushes only the affected
 * values into the views. Text typed into the edit fields, and ticks on the agreement box, flow
 * back through InverseBindingListener fields that write into the matching observables. An included
 * title bar binding receives the same lifecycle owner, view model and rebind passes. Until
 * setVariable supplies a view model, every read falls back to null strings, false booleans and
 * zero ints.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;
import app.binding.image.ImageBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel;

/**
 * Layout of mDirtyFlags: bit 1<<n, for n from 0 to 17, marks local observable id n. 0x40000 marks
 * a new view model and 0x80000 marks a full invalidation. Bits 0x100000 to 0x2000000 are only set
 * on the local copy inside executeBindings, to record which side of a conditional was taken during
 * that pass.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    /**
     * The array has 27 slots, one per object that mapBindings collects. Slot 0, the root layout,
     * includes the title_bar layout, and its binding lands in slot 20.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Covers views that have an id but no binding expression. They are mapped to slots 21 to 26 so
     * that mapBindings still hands them to the superclass constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {20},
            new int[] {R.layout.title_bar});
        // Each put pairs a view id with its slot in the bindings array. The slot numbers must
        // agree with the indexes cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 21);
        sViewsWithIds.put(R.id.mScrollView, 22);
        sViewsWithIds.put(R.id.scrollLayout, 23);
        sViewsWithIds.put(R.id.cb_pwd1, 24);
        sViewsWithIds.put(R.id.cb_pwd2, 25);
        sViewsWithIds.put(R.id.keyboardParent, 26);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout2;
    /**
     * Bound two-way to viewModel.imgCaptchaInput through passwordListener.
     */
    @NonNull
    public final EditText passwordEdit2;
    /**
     * Shows the image loaded from imgCaptchaUrl. A tap runs imgCaptchaLoader.
     */
    @NonNull
    public final ImageView logoImage;
    /**
     * Visible only while imgCaptchaRequired is true, together with verifyLayout.
     */
    @NonNull
    public final View dividerView;
    /**
     * Shows sendCodeText and is enabled by sendEnabled. A tap runs smsLoader.
     */
    @NonNull
    public final TextView submitText;
    /**
     * Its visibility is taken directly from the int in policyType.
     */
    @NonNull
    public final LinearLayout emptyLayout;
    /**
     * Bound two-way to policyAgreed: setChecked pushes the value in and agreementListener writes
     * it back.
     */
    @NonNull
    public final CheckBox agreementCheckBox;
    /**
     * Runs policyClickLoader with value 1 when tapped.
     */
    @NonNull
    public final TextView tipTextView;
    /**
     * Runs the same policyClickLoader as tipTextView, but with value 2.
     */
    @NonNull
    public final TextView loginTextView;
    /**
     * Shows registerButtonText. A tap runs submitCommand.
     */
    @NonNull
    public final TextView sendCodeTextView;
    /**
     * Shows certTypeName. A tap runs registerCommand.
     */
    @NonNull
    public final TextView errorTextView;
    /**
     * Shows passwordLabel.
     */
    @NonNull
    public final TextView titleTextView;
    /**
     * Shown or hidden by imgCaptchaRequired.
     */
    @NonNull
    public final LinearLayout verifyLayout;
    // listeners
    public InverseBindingListener verifyCodeListener = new InverseBindingListener() {
        // Copies nameEdit's current text into viewModel.smsCode whenever the watcher fires.
        // mViewModel is read at change time, so a view model set later by setVariable is picked up
        // without reattaching the watcher.
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(nameEdit);
            // viewModel
            com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel viewModel = mViewModel;
            // viewModel.smsCode
            androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // A missing view model, or a null observable inside it, turns the edit into a no-op
            // instead of throwing. The same boolean is reused for both checks.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSmsCode = viewModel.smsCode;

                viewModelJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSmsCode.set(((java.lang.String) (newText)));
                }
            }
        }
    };
    /**
     * Copies phoneEdit's text into viewModel.certNumber, with the same two null guards as the
     * other text listeners.
     */
    public InverseBindingListener accountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.certNumber.get()
            //         is viewModel.certNumber.set((java.lang.String) newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(phoneEdit);
            // viewModel
            com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel viewModel = mViewModel;
            // viewModel.certNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneInput = viewModel.certNumber;

                viewModelJavaLangObjectNull = (viewModelPhoneInput) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelPhoneInput.set(((java.lang.String) (newText)));
                }
            }
        }
    };
    /**
     * Copies passwordEdit's text into viewModel.phone. The view model is read when the change
     * arrives, not when the listener is attached.
     */
    public InverseBindingListener smsCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(passwordEdit);
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel
            com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.phone;

                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelPhone.set(((java.lang.String) (newText)));
                }
            }
        }
    };
    /**
     * Copies confirmEdit's text into viewModel.password.
     */
    public InverseBindingListener nicknameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(confirmEdit);
            // viewModel
            com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.password;

                viewModelJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelPassword.set(((java.lang.String) (newText)));
                }
            }
        }
    };
    /**
     * Copies codeEdit's text into viewModel.confirmPassword.
     */
    public InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.get()
            //         is viewModel.confirmPassword.set((java.lang.String) newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(codeEdit);
            // viewModel
            com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel viewModel = mViewModel;
            // viewModel.confirmPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.confirmPassword;

                viewModelJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelPassword.set(((java.lang.String) (newText)));
                }
            }
        }
    };
    /**
     * Copies inviteEdit's text into viewModel.name.
     */
    public InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set((java.lang.String) newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(inviteEdit);
            // viewModel
            com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel viewModel = mViewModel;
            // viewModel.name
            androidx.databinding.ObservableField<java.lang.String> viewModelAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAddress = viewModel.name;

                viewModelJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelAddress.set(((java.lang.String) (newText)));
                }
            }
        }
    };
    /**
     * Copies passwordEdit2's text into viewModel.imgCaptchaInput.
     */
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.imgCaptchaInput.get()
            //         is viewModel.imgCaptchaInput.set((java.lang.String) newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(passwordEdit2);
            // viewModel
            com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel viewModel = mViewModel;
            // viewModel.imgCaptchaInput
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.imgCaptchaInput;

                viewModelJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelPassword.set(((java.lang.String) (newText)));
                }
            }
        }
    };
    /**
     * Writes agreementCheckBox's checked state into viewModel.policyAgreed. Setting the
     * ObservableBoolean notifies local id 0, which marks 0x1. The next pass then calls setChecked
     * with the value the box already holds.
     */
    public InverseBindingListener agreementListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.policyAgreed.get()
            //         is viewModel.policyAgreed.set((boolean) checked)
            boolean checked = agreementCheckBox.isChecked();
            // viewModel.policyAgreed
            androidx.databinding.ObservableBoolean viewModelAgreed = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAgreed = viewModel.policyAgreed;

                viewModelJavaLangObjectNull = (viewModelAgreed) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelAgreed.set(checked);
                }
            }
        }
    };
    // Dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root once and fills a 27-slot array. It uses the tags
     * set by the layout, the include of the title bar and the views listed in sViewsWithIds.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of local observable ids (0 to 17) that the base class tracks for
        // onFieldChange. The positional views must follow the superclass constructor's parameter
        // order, and each index must match the slot the layout assigned.
        super(bindingComponent, root, 18
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (com.zenraren.cms.hnsrst.widget.IdNumberDateView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[20]
            );
        // Clears the tag that marked each view for mapBindings, so the views end up with no tag
        // once they are found.
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.confirmEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.inviteEdit.setTag(null);
        this.idNumberDateView.setTag(null);
        // Slot 0 is the root view of the layout.
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.passwordEdit2 = (android.widget.EditText) bindings[10];
        this.passwordEdit2.setTag(null);
        this.logoImage = (android.widget.ImageView) bindings[11];
        this.logoImage.setTag(null);
        this.dividerView = (android.view.View) bindings[12];
        this.dividerView.setTag(null);
        this.submitText = (android.widget.TextView) bindings[14];
        this.submitText.setTag(null);
        this.emptyLayout = (android.widget.LinearLayout) bindings[15];
        this.emptyLayout.setTag(null);
        this.agreementCheckBox = (android.widget.CheckBox) bindings[16];
        this.agreementCheckBox.setTag(null);
        this.tipTextView = (android.widget.TextView) bindings[17];
        this.tipTextView.setTag(null);
        this.loginTextView = (android.widget.TextView) bindings[18];
        this.loginTextView.setTag(null);
        this.sendCodeTextView = (android.widget.TextView) bindings[19];
        this.sendCodeTextView.setTag(null);
        this.errorTextView = (android.widget.TextView) bindings[2];
        this.errorTextView.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[5];
        this.titleTextView.setTag(null);
        this.verifyLayout = (android.widget.LinearLayout) bindings[9];
        this.verifyLayout.setTag(null);
        // Links the included title bar binding to this one, so that its rebind requests run
        // through this binding.
        setContainedBinding(this.titleBar);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass. That pass reads every observable, registers listeners on them
        // and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than adding to them. 0x80000 alone is enough, because
                // every block mask in executeBindings includes it; for example, 0xc0001 is 0x80000
                // | 0x40000 | 0x1. This also replaces the all-ones value the field starts with.
                mDirtyFlags = 0x80000L;
        }
        // The title bar keeps its own dirty bits, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. The branch bits never reach this field,
            // because they live only on the local copy in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127 is the variable id of viewModel
        if (127 == variableId) {
            // Any object that is not a RegisterViewModel throws ClassCastException here. A null
            // makes every read in the next pass fall back to its default.
            this.mViewModel = (RegisterViewModel) variable;
            synchronized(this) {
                // 0x40000 is in every executeBindings mask, so a new view model refreshes all
                // values and moves every observable registration to it. 0x80000 stays clear, so
                // the watchers attached earlier are not added again.
                mDirtyFlags |= 0x40000L;
            }
            // Tells anything observing this binding that variable 127 changed.
            notifyPropertyChanged(127);
            super.requestRebind();
        }
        else {
            // Any other variable id is unknown to this layout and reports false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar binding observes the same lifecycle owner as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. Id n reaches a
        // handler that sets bit 1<<n. For example, id 12 (imgCaptchaUrl) goes to
        // onIdNumberChanged, which sets 0x1000. A true return makes the base class schedule a
        // pass; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onRememberChanged(fieldId);
            case 1 :
                return onAgreedChanged(fieldId);
            case 2 :
                return onIdNumberChangedFlag(fieldId);
            case 3 :
                return onPhoneChanged(fieldId);
            case 4 :
                return onPasswordTextChanged(fieldId);
            case 5 :
                return onSecondCodeChanged(fieldId);
            case 6 :
                return onAddressChanged(fieldId);
            case 7 :
                return onSubmitEnabledChanged(fieldId);
            case 8 :
                return onPhoneVisibleChanged(fieldId);
            case 9 :
                return onPhoneChangedIndex(fieldId);
            case 10 :
                return onTitleBarChanged(fieldId);
            case 11 :
                return onEmailChanged(fieldId);
            case 12 :
                return onIdNumberChanged(fieldId);
            case 13 :
                return onTypeChanged(fieldId);
            case 14 :
                return onMobileChanged(fieldId);
            case 15 :
                return onNameChanged(fieldId);
            case 16 :
                return onHintChanged(fieldId);
            case 17 :
                return onIconChanged(fieldId);
        }
        return false;
    }
    /**
     * Marks 0x400 for local id 10. The 0xffbff test and every block mask leave this bit out, so
     * the title bar's own values are refreshed only by executeBindingsOn at the end of each pass.
     */
    public final boolean onTitleBarChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 0, viewModel.policyAgreed, sets 0x1. fieldId 0 is the whole-value notification that
     * observable fields send, and any other fieldId is ignored, as in every handler below.
     */
    public final boolean onRememberChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 1, viewModel.isResetMode, sets 0x2. This reruns both the reset check and the
     * ID-number visibility.
     */
    public final boolean onAgreedChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 12, viewModel.imgCaptchaUrl, sets 0x1000, which reloads logoImage.
     */
    public final boolean onIdNumberChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 2, viewModel.certTypeName, sets 0x4. This updates errorTextView and rechecks the
     * ID-number visibility.
     */
    public final boolean onIdNumberChangedFlag(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 3, viewModel.passwordLabel, sets 0x8.
     */
    public final boolean onPhoneChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 4, viewModel.imgCaptchaInput, sets 0x10.
     */
    public final boolean onPasswordTextChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 5, viewModel.smsCode, sets 0x20.
     */
    public final boolean onSecondCodeChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 6, viewModel.name, sets 0x40.
     */
    public final boolean onAddressChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 7, viewModel.sendEnabled, sets 0x80.
     */
    public final boolean onSubmitEnabledChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 8, viewModel.imgCaptchaRequired, sets 0x100.
     */
    public final boolean onPhoneVisibleChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 9, viewModel.phone, sets 0x200.
     */
    public final boolean onPhoneChangedIndex(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 11, viewModel.password, sets 0x800. Id 10 belongs to the title bar.
     */
    public final boolean onEmailChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 13, viewModel.policyType, sets 0x2000.
     */
    public final boolean onTypeChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 14, viewModel.confirmPassword, sets 0x4000.
     */
    public final boolean onMobileChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 15, viewModel.certNumber, sets 0x8000.
     */
    public final boolean onNameChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 16, viewModel.sendCodeText, sets 0x10000.
     */
    public final boolean onHintChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 17, viewModel.registerButtonText, sets 0x20000.
     */
    public final boolean onIconChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are taken and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works against a single instance even if
        // setVariable runs meanwhile.
        RegisterViewModel viewModel = mViewModel;
        boolean viewModelPolicyAgreedGet = false;
        boolean viewModelIsResetModeNot = false;
        ObservableField<String> viewModelCertTypeName = null;
        String viewModelCertTypeNameGet = null;
        String viewModelPasswordLabelGet = null;
        String viewModelImgCaptchaInputGet = null;
        String viewModelSmsCodeGet = null;
        CommandHolder viewModelSubmitCommand = null;
        CommandHolder viewModelTextCommand = null;
        CommandHolder viewModelRegisterCommand = null;
        CommandHolder viewModelTipCommand = null;
        CommandHolder viewModelLogoCommand = null;
        String viewModelNameGet = null;
        boolean viewModelSendEnabledGet = false;
        int viewModelImgCaptchaRequiredVisibility = 0;
        String viewModelPhoneGet = null;
        String viewModelPasswordGet = null;
        String viewModelImgCaptchaUrlGet = null;
        int viewModelPolicyTypeGet = 0;
        String viewModelConfirmPasswordGet = null;
        String viewModelPhoneInputGet = null;
        String viewModelSendCodeTextGet = null;
        String viewModelRegisterButtonTextGet = null;
        boolean certTypeIsIdCard = false;
        int viewModelIdNumberVisibility = 0;

        // 0xffbff covers bits 0 to 19 except 0x400, the title bar bit. A pass triggered only by
        // the title bar skips all reads.
        if ((dirtyFlags & 0xffbffL) != 0) {

            // Each block runs when its own bit, the new view model bit or the full invalidation
            // bit is set. For example, a policyAgreed change leaves 0x1, and 0x1 & 0xc0001 is
            // nonzero, so only this block and the setChecked step further down act.
            if ((dirtyFlags & 0xc0001L) != 0) {
                ObservableBoolean viewModelPolicyAgreed = null;
                if (viewModel != null) {
                    // read viewModel.policyAgreed
                    viewModelPolicyAgreed = viewModel.policyAgreed;
                }
                // Registering before reading moves the observer from any old observable to the
                // current one. A null drops the old registration.
                updateRegistration(0, viewModelPolicyAgreed);
                if (viewModelPolicyAgreed != null) {
                    // read viewModel.policyAgreed.get()
                    viewModelPolicyAgreedGet = viewModelPolicyAgreed.get();
                }
            }
            if ((dirtyFlags & 0xc0006L) != 0) {
                ObservableBoolean viewModelIsResetMode = null;
                if (viewModel != null) {
                    // read viewModel.isResetMode
                    viewModelIsResetMode = viewModel.isResetMode;
                }
                // isResetMode uses local id 1. Its changes mark 0x2, which the 0xc0006 mask
                // covers.
                updateRegistration(1, viewModelIsResetMode);
                // read !viewModel.isResetMode.get()
                viewModelIsResetModeNot = !(viewModelIsResetMode != null ? viewModelIsResetMode.get() : false);
                if ((dirtyFlags & 0xc0006L) != 0) {
                    // the certificate type is only checked while not in reset mode
                    if (viewModelIsResetModeNot) {
                            // 0x800000 asks the block after the read batch to read certTypeName
                            // and compare it. That read has to happen there, because the 0xc0004
                            // block does not run when only isResetMode (0x2) changed.
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            // Read here for errorTextView's text. The same value feeds the ID-number check when
            // this block runs.
            if ((dirtyFlags & 0xc0004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.certTypeName
                    viewModelCertTypeName = viewModel.certTypeName;
                }
                updateRegistration(2, viewModelCertTypeName);
                if (viewModelCertTypeName != null) {
                    // read viewModel.certTypeName.get()
                    viewModelCertTypeNameGet = viewModelCertTypeName.get();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                ObservableField<String> viewModelPasswordLabel = null;
                if (viewModel != null) {
                    // read viewModel.passwordLabel
                    viewModelPasswordLabel = viewModel.passwordLabel;
                }
                updateRegistration(3, viewModelPasswordLabel);
                if (viewModelPasswordLabel != null) {
                    // read viewModel.passwordLabel.get()
                    viewModelPasswordLabelGet = viewModelPasswordLabel.get();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                ObservableField<String> viewModelImgCaptchaInput = null;
                if (viewModel != null) {
                    // read viewModel.imgCaptchaInput
                    viewModelImgCaptchaInput = viewModel.imgCaptchaInput;
                }
                updateRegistration(4, viewModelImgCaptchaInput);
                if (viewModelImgCaptchaInput != null) {
                    // read viewModel.imgCaptchaInput.get()
                    viewModelImgCaptchaInputGet = viewModelImgCaptchaInput.get();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                ObservableField<String> viewModelSmsCode = null;
                if (viewModel != null) {
                    // read viewModel.smsCode
                    viewModelSmsCode = viewModel.smsCode;
                }
                updateRegistration(5, viewModelSmsCode);
                if (viewModelSmsCode != null) {
                    // read viewModel.smsCode.get()
                    viewModelSmsCodeGet = viewModelSmsCode.get();
                }
            }
            // Commands are plain fields, not observables. They are re-read only for a new view
            // model or a full invalidation.
            if ((dirtyFlags & 0xc0000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                    // read viewModel.smsLoader
                    viewModelTextCommand = viewModel.smsLoader;
                    // read viewModel.registerCommand
                    viewModelRegisterCommand = viewModel.registerCommand;
                    // read viewModel.policyClickLoader
                    viewModelTipCommand = viewModel.policyClickLoader;
                    // read viewModel.imgCaptchaLoader
                    viewModelLogoCommand = viewModel.imgCaptchaLoader;
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateRegistration(6, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                ObservableBoolean viewModelSendEnabled = null;
                if (viewModel != null) {
                    // read viewModel.sendEnabled
                    viewModelSendEnabled = viewModel.sendEnabled;
                }
                updateRegistration(7, viewModelSendEnabled);
                if (viewModelSendEnabled != null) {
                    // read viewModel.sendEnabled.get()
                    viewModelSendEnabledGet = viewModelSendEnabled.get();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                ObservableBoolean viewModelImgCaptchaRequired = null;
                boolean viewModelImgCaptchaRequiredGet = false;
                if (viewModel != null) {
                    // read viewModel.imgCaptchaRequired
                    viewModelImgCaptchaRequired = viewModel.imgCaptchaRequired;
                }
                // Registering under id 8 makes later changes mark 0x100, which reruns this block
                // and the two visibility updates below.
                updateRegistration(8, viewModelImgCaptchaRequired);
                if (viewModelImgCaptchaRequired != null) {
                    // read viewModel.imgCaptchaRequired.get()
                    viewModelImgCaptchaRequiredGet = viewModelImgCaptchaRequired.get();
                }
                if ((dirtyFlags & 0xc0100L) != 0) {
                    if (viewModelImgCaptchaRequiredGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // read viewModel.imgCaptchaRequired.get() ? View.VISIBLE : View.GONE
                viewModelImgCaptchaRequiredVisibility = ((viewModelImgCaptchaRequiredGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                ObservableField<String> viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(9, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                ObservableField<String> viewModelPassword = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(11, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                ObservableField<String> viewModelImgCaptchaUrl = null;
                if (viewModel != null) {
                    // read viewModel.imgCaptchaUrl
                    viewModelImgCaptchaUrl = viewModel.imgCaptchaUrl;
                }
                updateRegistration(12, viewModelImgCaptchaUrl);
                if (viewModelImgCaptchaUrl != null) {
                    // read viewModel.imgCaptchaUrl.get()
                    viewModelImgCaptchaUrlGet = viewModelImgCaptchaUrl.get();
                }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                ObservableInt viewModelPolicyType = null;
                if (viewModel != null) {
                    // read viewModel.policyType
                    viewModelPolicyType = viewModel.policyType;
                }
                updateRegistration(13, viewModelPolicyType);
                // The value is kept as a raw int and later handed to emptyLayout.setVisibility
                // unchanged.
                if (viewModelPolicyType != null) {
                    // read viewModel.policyType.get()
                    viewModelPolicyTypeGet = viewModelPolicyType.get();
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                ObservableField<String> viewModelConfirmPassword = null;
                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel.confirmPassword;
                }
                updateRegistration(14, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    // read viewModel.confirmPassword.get()
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                ObservableField<String> viewModelPhoneInput = null;
                if (viewModel != null) {
                    // read viewModel.certNumber
                    viewModelPhoneInput = viewModel.certNumber;
                }
                updateRegistration(15, viewModelPhoneInput);
                if (viewModelPhoneInput != null) {
                    // read viewModel.certNumber.get()
                    viewModelPhoneInputGet = viewModelPhoneInput.get();
                }
            }
            // 0xd0000 is 0x80000 | 0x40000 | 0x10000, the sendCodeText bit.
            if ((dirtyFlags & 0xd0000L) != 0) {
                ObservableField<String> viewModelSendCodeText = null;
                if (viewModel != null) {
                    // read viewModel.sendCodeText
                    viewModelSendCodeText = viewModel.sendCodeText;
                }
                updateRegistration(16, viewModelSendCodeText);
                if (viewModelSendCodeText != null) {
                    // read viewModel.sendCodeText.get()
                    viewModelSendCodeTextGet = viewModelSendCodeText.get();
                }
            }
            // 0xe0000 is 0x80000 | 0x40000 | 0x20000, the registerButtonText bit.
            if ((dirtyFlags & 0xe0000L) != 0) {
                ObservableField<String> viewModelRegisterButtonText = null;
                if (viewModel != null) {
                    // read viewModel.registerButtonText
                    viewModelRegisterButtonText = viewModel.registerButtonText;
                }
                updateRegistration(17, viewModelRegisterButtonText);
                if (viewModelRegisterButtonText != null) {
                    // read viewModel.registerButtonText.get()
                    viewModelRegisterButtonTextGet = viewModelRegisterButtonText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800000L) != 0) {
            // Runs only if the reset check above chose the not-reset side. TextUtils.equals treats
            // two nulls as equal and a single null as unequal, so a missing certTypeName never
            // matches the fixed literal.
            if (viewModel != null) {
                // read viewModel.certTypeName
                viewModelCertTypeName = viewModel.certTypeName;
            }
            updateRegistration(2, viewModelCertTypeName);
            if (viewModelCertTypeName != null) {
                // read viewModel.certTypeName.get()
                viewModelCertTypeNameGet = viewModelCertTypeName.get();
            }
            // read TextUtils.equals(viewModel.certTypeName.get(), "身份证")
            certTypeIsIdCard = TextUtils.equals(viewModelCertTypeNameGet, "身份证");
        }
        // For example, if isResetMode is false and certTypeName equals the literal, the result is
        // true and idNumberDateView becomes VISIBLE. If isResetMode is true, the comparison is
        // skipped and the view becomes GONE.
        if ((dirtyFlags & 0xc0006L) != 0) {
            // read !viewModel.isResetMode.get() ? TextUtils.equals(...) : false
            certTypeIsIdCard = ((viewModelIsResetModeNot) ? (certTypeIsIdCard) : (false));
            if ((dirtyFlags & 0xc0006L) != 0) {
                if (certTypeIsIdCard) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            viewModelIdNumberVisibility = ((certTypeIsIdCard) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xc0020L) != 0) {
            // Pushes smsCode into nameEdit. The matching watcher, verifyCodeListener, writes the
            // same field back.
            TextViewBindingAdapter.setText(this.nameEdit, viewModelSmsCodeGet);
        }
        // Watchers are attached only on full invalidation, so they are added once rather than on
        // every view model change.
        if ((dirtyFlags & 0x80000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, verifyCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, accountListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, smsCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmEdit, null, null, null, nicknameListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.inviteEdit, null, null, null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit2, null, null, null, passwordListener);
            // No OnCheckedChangeListener is passed, only the inverse listener that writes
            // policyAgreed.
            CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, null, agreementListener);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneInputGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            TextViewBindingAdapter.setText(this.confirmEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            TextViewBindingAdapter.setText(this.codeEdit, viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            TextViewBindingAdapter.setText(this.inviteEdit, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc0006L) != 0) {
            // Uses the visibility computed from isResetMode and certTypeName, and reruns whenever
            // either changes.
            this.idNumberDateView.setVisibility(viewModelIdNumberVisibility);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit2, viewModelImgCaptchaInputGet);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            // Reloads logoImage from imgCaptchaUrl whenever the URL, the view model or the whole
            // binding changes.
            ImageBindingAdapter.bindImage(this.logoImage, viewModelImgCaptchaUrlGet, null, null, null);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            // All click commands are rebound together when the view model changes or everything is
            // invalidated.
            ClickBindingAdapter.bindOnClick(this.logoImage, viewModelLogoCommand, false);
            ClickBindingAdapter.bindOnClick(this.submitText, viewModelTextCommand, false);
            // The same policyClickLoader serves two views. The trailing argument (1 for tipTextView, 2
            // for loginTextView) tells the handler which one was tapped.
            ClickBindingAdapter.bindOnClickValue(this.tipTextView, viewModelTipCommand, false, 1);
            ClickBindingAdapter.bindOnClickValue(this.loginTextView, viewModelTipCommand, false, 2);
            ClickBindingAdapter.bindOnClick(this.sendCodeTextView, viewModelSubmitCommand, false);
            ClickBindingAdapter.bindOnClick(this.errorTextView, viewModelRegisterCommand, false);
            // The title bar receives the view model only in this block, that is, on a new view
            // model or a full invalidation.
            this.titleBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            // Both views share one visibility, so they appear and disappear together.
            this.dividerView.setVisibility(viewModelImgCaptchaRequiredVisibility);
            this.verifyLayout.setVisibility(viewModelImgCaptchaRequiredVisibility);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            // submitText is enabled and disabled by sendEnabled, independently of its text.
            this.submitText.setEnabled(viewModelSendEnabledGet);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            TextViewBindingAdapter.setText(this.submitText, viewModelSendCodeTextGet);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            // The int is used directly as the visibility constant: 0 is VISIBLE, 4 is INVISIBLE
            // and 8 is GONE. policyType must hold one of those values.
            this.emptyLayout.setVisibility(viewModelPolicyTypeGet);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // Pushes policyAgreed into the box. agreementListener writes user ticks back into the
            // same field.
            CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, viewModelPolicyAgreedGet);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            // sendCodeTextView shows registerButtonText.
            TextViewBindingAdapter.setText(this.sendCodeTextView, viewModelRegisterButtonTextGet);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            // errorTextView shows certTypeName as plain text.
            TextViewBindingAdapter.setText(this.errorTextView, viewModelCertTypeNameGet);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            // titleTextView shows passwordLabel.
            TextViewBindingAdapter.setText(this.titleTextView, viewModelPasswordLabelGet);
        }
        // Runs the title bar's own pass at the end of every pass, whichever bits were set here.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
