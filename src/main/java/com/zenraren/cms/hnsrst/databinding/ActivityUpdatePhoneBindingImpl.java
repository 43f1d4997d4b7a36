/*
 * Keeps the update-phone screen and an UpdatePhoneViewModel in step in both directions.
 * setVariable, and onFieldChange for the observable fields registered in executeBindings, only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits,
 * rereads only the affected view model fields and pushes their values into the views. The three
 * InverseBindingListener fields copy edited text back into the view model. The included title bar
 * binding gets the same view model, lifecycle owner and invalidation, and its own bindings run at
 * the end of each pass.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;
import app.binding.image.ImageBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenraren.cms.hnsrst.viewmodel.UpdatePhoneViewModel;
import com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel;

public class ActivityUpdatePhoneBindingImpl extends ActivityUpdatePhoneBinding {

    /**
     * Fourteen binding slots: slot 0, the root layout, includes the title_bar layout, and that
     * child binding lands in slot 9.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {9},
            new int[] {com.zenraren.cms.hnsrst.R.layout.title_bar});
        // Views located by id rather than by tag; each id maps to its fixed slot in the bindings
        // array, 10 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.rootView, 10);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.mScrollView, 11);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.scrollLayout, 12);
        sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.keyboardParent, 13);
    }
    /**
     * The mboundView fields are named by their slot in the bindings array (0, 2, 3, 4, 5, 7, 8),
     * not by any view id.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.EditText mboundView3;
    @NonNull
    public final android.widget.ImageView mboundView4;
    @NonNull
    public final android.view.View mboundView5;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the inflated tree once and fills a 14-element array using sIncludes and
     * sViewsWithIds, so this count must match the one given to sIncludes.
     */
    public ActivityUpdatePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable registration slots, matching localFieldId cases 0 to 7 in
        // onFieldChange. The bindings entries are handed to the parent by position, so the slot
        // order decides which view lands in which field.
        super(bindingComponent, root, 8
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[9]
            );
        // Clears the tags mapBindings read to find each bound view; from here on the views are
        // reached through fields.
        this.etPhone.setTag(null);
        this.etCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Makes this binding the container of titleBar, so rebind requests from the title bar are
        // routed through this binding.
        setContainedBinding(this.titleBar);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so that the first pass binds every view and attaches the text
        // watchers.
        invalidateAll();
    }

    /**
     * 0x200 is the full-refresh bit, and every mask tested in executeBindings includes it, so one
     * pass rereads all fields and reattaches the watchers. Assigning instead of OR-ing drops any
     * partial bits, which the full refresh covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if any dirty bit of this binding is set or if the included title bar still
     * has its own work.
     */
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
     * Only variable id 127 is accepted; any other id leaves state untouched and returns false.
     * Setting the view model sets bit 0x100, which every data mask in executeBindings includes. So
     * all view model fields are reread and re-registered on the next pass, even if the same object
     * is set again.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 127 is the id of the view model variable
        if (127 == variableId) {
            this.viewModel = (UpdatePhoneViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            // Notifies listeners on this binding that property 127 changed, then schedules the
            // rebind.
            notifyPropertyChanged(127);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passes the owner down to titleBar as well, so both bindings share one lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot that was passed to updateRegistration: 0 imgCaptchaInput, 1
     * sendCodeText, 2 smsCode, 3 sendEnabled, 4 imgCaptchaRequired, 5 phone, 7 imgCaptchaUrl, and
     * 6 is routed to onChangeTitleBar. A true result means a dirty bit was set; unknown slots
     * return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName(fieldId);
            case 1 :
                return onChangeViewModelSubmit(fieldId);
            case 2 :
                return onChangeViewModelCode(fieldId);
            case 3 :
                return onChangeViewModelEnabled(fieldId);
            case 4 :
                return onChangeViewModelVisibility(fieldId);
            case 5 :
                return onChangeViewModelPhone(fieldId);
            case 6 :
                return onChangeTitleBar(fieldId);
            case 7 :
                return onChangeViewModelImgCaptchaUrl(fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed, which is what ObservableField and
     * ObservableBoolean report from set; other property ids are ignored. The onChange methods set
     * one bit each, in declaration order: 0x1 here, then 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x80.
     */
    public final boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubmit(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCode(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelImgCaptchaUrl(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives while the views are
     * being updated sets a fresh bit and causes another pass instead of being lost. Each block
     * tests its own bit together with 0x100 (new view model) and 0x200 (full refresh). For
     * example, if only sendEnabled changed, dirtyFlags is 0x8, so only the 0x308 tests pass and
     * just the enabled state of mboundView7 is refreshed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a field is null: the texts become null,
        // enabled becomes false, and the visibility, once computed, becomes GONE.
        java.lang.String viewModelCodeSetEtPhoneValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        int viewModelVisibilityGetValueViewGONEViewVISIBLE = 0;
        com.zenraren.cms.hnsrst.viewmodel.UpdatePhoneViewModel viewModel = this.viewModel;
        CommandHolder handlersNextCommand = null;
        java.lang.String viewModelSubmitGet = null;
        boolean viewModelEnabledGet = false;
        CommandHolder handlersImgCaptchaLoader = null;
        java.lang.String viewModelNameGet = null;
        CommandHolder handlersSmsLoader = null;
        boolean viewModelVisibilityGet = false;
        java.lang.String viewModelImgCaptchaUrlGet = null;

        // 0x3bf covers every bit this class sets except 0x40, so a change reported for the title
        // bar alone skips all view model reads.
        if ((dirtyFlags & 0x3bfL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {
                        ObservableField<String> viewModelName = null;
                        if (viewModel != null) {
                            // read viewModel.imgCaptchaInput
                            viewModelName = viewModel.imgCaptchaInput;
                        }
                        // Moves the slot-0 listener onto the current field object and drops it
                        // from any previous one; with null it only unregisters. This is what
                        // routes later set calls on imgCaptchaInput back to onFieldChange.
                        updateRegistration(0, viewModelName);
                        if (viewModelName != null) {
                            viewModelNameGet = viewModelName.get();
                        }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                        ObservableField<String> viewModelSubmit = null;
                        if (viewModel != null) {
                            // read viewModel.sendCodeText
                            viewModelSubmit = viewModel.sendCodeText;
                        }
                        updateRegistration(1, viewModelSubmit);
                        if (viewModelSubmit != null) {
                            viewModelSubmitGet = viewModelSubmit.get();
                        }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                        ObservableField<String> viewModelCode = null;
                        if (viewModel != null) {
                            // read viewModel.smsCode
                            viewModelCode = viewModel.smsCode;
                        }
                        updateRegistration(2, viewModelCode);
                        if (viewModelCode != null) {
                            viewModelCodeSetEtPhoneValue = viewModelCode.get();
                        }
            }
            // The commands are plain fields, not observables, so they are reread only when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nextCommand
                            handlersNextCommand = viewModel.nextCommand;
                            // read viewModel.imgCaptchaLoader
                            handlersImgCaptchaLoader = viewModel.imgCaptchaLoader;
                            // read viewModel.smsLoader
                            handlersSmsLoader = viewModel.smsLoader;
                        }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                        ObservableBoolean viewModelEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.sendEnabled
                            viewModelEnabled = viewModel.sendEnabled;
                        }
                        updateRegistration(3, viewModelEnabled);
                        if (viewModelEnabled != null) {
                            viewModelEnabledGet = viewModelEnabled.get();
                        }
            }
            // If imgCaptchaRequired is true, mboundView2 and mboundView5 get VISIBLE. If it is
            // false, or the field or view model is null, they get GONE, which also removes them
            // from layout.
            if ((dirtyFlags & 0x310L) != 0) {
                        ObservableBoolean viewModelVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.imgCaptchaRequired
                            viewModelVisibility = viewModel.imgCaptchaRequired;
                        }
                        updateRegistration(4, viewModelVisibility);
                        if (viewModelVisibility != null) {
                            viewModelVisibilityGet = viewModelVisibility.get();
                        }
                        if((dirtyFlags & 0x310L) != 0) {
                            if(viewModelVisibilityGet) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read viewModel.imgCaptchaRequired ? View.VISIBLE : View.GONE
                        viewModelVisibilityGetValueViewGONEViewVISIBLE = ((viewModelVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x320L) != 0) {
                        ObservableField<String> viewModelPhone = null;
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.phone;
                        }
                        updateRegistration(5, viewModelPhone);
                        if (viewModelPhone != null) {
                            viewModelPhoneGetValue = viewModelPhone.get();
                        }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                        ObservableField<String> viewModelImgCaptchaUrl = null;
                        if (viewModel != null) {
                            // read viewModel.imgCaptchaUrl
                            viewModelImgCaptchaUrl = viewModel.imgCaptchaUrl;
                        }
                        updateRegistration(7, viewModelImgCaptchaUrl);
                        if (viewModelImgCaptchaUrl != null) {
                            viewModelImgCaptchaUrlGet = viewModelImgCaptchaUrl.get();
                        }
            }
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so when
        // a watcher writes the same value back, the next rebind does not loop. Here etPhone shows
        // smsCode.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelCodeSetEtPhoneValue);
        }
        // The watchers are attached only on a full refresh because the listener objects never
        // change. Each one calls its InverseBindingListener on every edit.
        if ((dirtyFlags & 0x200L) != 0) {

            // etPhone feeds smsCode through codeWatcher, etCode feeds phone through phoneWatcher,
            // and mboundView3 feeds imgCaptchaInput through nameWatcher, matching the setText
            // pairings.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameWatcher);
        }
        // etCode shows phone.
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelPhoneGetValue);
        }
        // Both views take the same visibility value, so they always appear and disappear together.
        if ((dirtyFlags & 0x310L) != 0) {

            this.mboundView2.setVisibility(viewModelVisibilityGetValueViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(viewModelVisibilityGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            ImageBindingAdapter.bindImage(this.mboundView4, viewModelImgCaptchaUrlGet, null, null, null);
        }
        // The click handlers and the title bar's view model are rebound only on a new view model
        // or a full refresh. mboundView4 gets both the captcha image and the imgCaptchaLoader
        // click.
        if ((dirtyFlags & 0x300L) != 0) {

            ClickBindingAdapter.bindOnClick(this.mboundView4, handlersImgCaptchaLoader, false);
            ClickBindingAdapter.bindOnClick(this.mboundView7, handlersSmsLoader, false);
            ClickBindingAdapter.bindOnClick(this.mboundView8, handlersNextCommand, false);
            this.titleBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.mboundView7.setEnabled(viewModelEnabledGet);
        }
        // The text and enabled state of mboundView7 come from separate fields with separate dirty
        // bits, so either one can change without the other being reread.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelSubmitGet);
        }
        // Runs the title bar's pending bindings last, after its view model was set above, so it
        // binds against the current view model.
        executeBindingsOn(titleBar);
    }
    // Inverse binding of viewModel.code from etPhone
    public InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of etPhone and writes it into smsCode. The set call reaches
            // onChangeViewModelCode, and the rebind that follows pushes the same text back, which
            // setText ignores.
            java.lang.String etPhoneStr = TextViewBindingAdapter.getTextString(etPhone);
            // The view model is read at call time, so edits made before a view model is set, or
            // while smsCode is null, are dropped.
            VerifyCodeViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                ObservableField<String> viewModelCode = viewModel1.smsCode;
                if (viewModelCode != null) {
                    viewModelCode.set(etPhoneStr);
                }
            }
        }
    };
    // Inverse binding of viewModel.phone from etCode
    public InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as codeWatcher, copying the text of etCode into phone.
            java.lang.String etCodeStr = TextViewBindingAdapter.getTextString(etCode);
            VerifyCodeViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                ObservableField<String> viewModelPhone = viewModel1.phone;
                if (viewModelPhone != null) {
                    viewModelPhone.set(etCodeStr);
                }
            }
        }
    };
    // Inverse binding of viewModel.name from mboundView3
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, copying the text of mboundView3 into imgCaptchaInput.
            java.lang.String viewModelName = TextViewBindingAdapter.getTextString(mboundView3);
            VerifyCodeViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                ObservableField<String> viewModelNameField = viewModel1.imgCaptchaInput;
                if (viewModelNameField != null) {
                    viewModelNameField.set(viewModelName);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;
}
