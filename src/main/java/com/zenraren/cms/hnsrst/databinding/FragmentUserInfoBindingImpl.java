/*
 * Binds the user info layout to a UserInfoViewModel. Four observables of the view model
 * (userPhone, userName, loginTitle, isLogin) and the included title bar are registered as local
 * fields; a change sets one dirty bit, as do setVariable (0x20) and invalidateAll (0x40).
 * executeBindings snapshots the bits under the lock and, per bit, sets three texts, shows or hides
 * two views by login state, and wires eight layouts to the unreadCountLoader command, each with
 * its own number. It then runs the title bar's own bindings, which also receive the view model.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Fourteen slots. 13 is the included title bar, 7 is tvCacheSize, and the rest are tagged
        // views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Index 0 is the root layout; the include name, slot and layout ID arrays line up by
        // position.
        sIncludes.setIncludes(0, 
            new String[] {"rs_title_bar"},
            new int[] {13},
            new int[] {com.zenraren.cms.hnsrst.R.layout.rs_title_bar});
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView10;
    @NonNull
    public final android.widget.LinearLayout mboundView11;
    /**
     * A plain View rather than a layout: it only has its visibility set, together with
     * mboundView11.
     */
    @NonNull
    public final android.view.View mboundView12;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView8;
    @NonNull
    public final android.widget.LinearLayout mboundView9;

    public FragmentUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, null));
    }
    private FragmentUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, numbered as in onFieldChange: 0 userPhone, 1 userName, 2 loginTitle,
        // 3 titleBar, 4 isLogin.
        super(bindingComponent, root, 5
            , (com.zenraren.cms.hnsrst.databinding.RsTitleBarBinding) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Makes the title bar a child of this binding; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings here all forward to it.
        setContainedBinding(this.titleBar);
        this.tvCacheSize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 sits in every mask in executeBindings, so this single bit causes a full
                // pass over all views.
                mDirtyFlags = 0x40L;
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
        // Pending work in the title bar counts here because executeBindings runs it at the end.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ID 127 is taken; any other returns false and changes nothing. A non-null object
        // that is not a UserInfoViewModel makes the cast throw ClassCastException.
        boolean variableSet = true;
        // 127: variable id of the bound view model
        if (127 == variableId) {
            this.mViewModel = (com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel) variable;
            synchronized(this) {
                // 0x20 is in every mask, so a new view model makes every observable be re-read and
                // re-registered.
                mDirtyFlags |= 0x20L;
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
        // Unknown local field IDs report no change, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserPhone(fieldId);
            case 1 :
                return onChangeViewModelUserName(fieldId);
            case 2 :
                return onChangeViewModelLoginTitle(fieldId);
            case 3 :
                return onChangeTitleBar(fieldId);
            case 4 :
                return onChangeViewModelIsLogin(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelUserPhone(int fieldId) {
        // 0: any property of the object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelUserName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoginTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 appears in no mask of executeBindings, so a title bar change rebinds none of this
     * layout's views; it stays visible to hasPendingBindings until the next pass clears the flags.
     */
    public final boolean onChangeTitleBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsLogin(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Clearing inside the lock lets a change during this pass set new bits and trigger
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
        java.lang.String viewModelUserPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        CommandHolder viewModelUnreadCountLoader = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLoginTitle = null;
        java.lang.String viewModelLoginTitleGet = null;
        androidx.databinding.ObservableBoolean viewModelIsLogin = null;
        boolean viewModelIsLoginGet = false;
        int viewModelIsLoginViewVISIBLEViewGONE = 0;

        // 0x77 is every bit except 0x8. Each mask below pairs one field bit with 0x60, the view
        // model and invalidateAll bits: 0x61 userPhone, 0x62 userName, 0x64 loginTitle, 0x70
        // isLogin, and 0x60 alone for the command.
        if ((dirtyFlags & 0x77L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPhone
                        viewModelUserPhone = viewModel.userPhone;
                    }
                    // Moves local field 0's listener to the current userPhone observable, so an
                    // old view model's field no longer triggers rebinds; null removes it.
                    updateRegistration(0, viewModelUserPhone);


                    if (viewModelUserPhone != null) {
                        // read viewModel.userPhone.get()
                        viewModelUserPhoneGet = viewModelUserPhone.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            // unreadCountLoader is a plain field, not an observable, so it is read again only when
            // the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadCountLoader
                        viewModelUnreadCountLoader = viewModel.unreadCountLoader;
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginTitle
                        viewModelLoginTitle = viewModel.loginTitle;
                    }
                    updateRegistration(2, viewModelLoginTitle);


                    if (viewModelLoginTitle != null) {
                        // read viewModel.loginTitle.get()
                        viewModelLoginTitleGet = viewModelLoginTitle.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLogin
                        viewModelIsLogin = viewModel.isLogin;
                    }
                    // Registers isLogin as local field 4; its later changes come back through
                    // onChangeViewModelIsLogin as bit 0x10.
                    updateRegistration(4, viewModelIsLogin);


                    if (viewModelIsLogin != null) {
                        // read viewModel.isLogin.get()
                        viewModelIsLoginGet = viewModelIsLogin.get();
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsLoginGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.isLogin.get() ? View.VISIBLE : View.GONE
                    viewModelIsLoginViewVISIBLEViewGONE = ((viewModelIsLoginGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // All eight layouts share one command and differ only in the number given with it:
            // mboundView1 1, mboundView3 2, mboundView5 3, mboundView6 4, mboundView8 5,
            // mboundView9 6, mboundView10 7, mboundView11 11. The title bar's view model is set
            // under the same 0x60 mask.
            ClickBindingAdapter.bindOnClickValue(this.mboundView1, viewModelUnreadCountLoader, false, 1);
            ClickBindingAdapter.bindOnClickValue(this.mboundView10, viewModelUnreadCountLoader, false, 7);
            ClickBindingAdapter.bindOnClickValue(this.mboundView11, viewModelUnreadCountLoader, false, 11);
            ClickBindingAdapter.bindOnClickValue(this.mboundView3, viewModelUnreadCountLoader, false, 2);
            ClickBindingAdapter.bindOnClickValue(this.mboundView5, viewModelUnreadCountLoader, false, 3);
            ClickBindingAdapter.bindOnClickValue(this.mboundView6, viewModelUnreadCountLoader, false, 4);
            ClickBindingAdapter.bindOnClickValue(this.mboundView8, viewModelUnreadCountLoader, false, 5);
            ClickBindingAdapter.bindOnClickValue(this.mboundView9, viewModelUnreadCountLoader, false, 6);
            this.titleBar.setViewModel(viewModel);
        }
        // Logged in shows mboundView11 and mboundView12; otherwise both are GONE, which is also
        // the case when the view model or isLogin is null. Example: isLogin turning false leaves
        // dirtyFlags at 0x10; only 0x77 and 0x70 match, so only these two views change.
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView11.setVisibility(viewModelIsLoginViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(viewModelIsLoginViewVISIBLEViewGONE);
        }
        // mboundView2 shows loginTitle and mboundView4 userName; each is given null text when the
        // view model or its field is null.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLoginTitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserNameGet);
        }
        // Under 0x61, so a change to userName (0x2) or loginTitle (0x4) leaves this text alone.
        if ((dirtyFlags & 0x61L) != 0) {

            // tvCacheSize shows userPhone, which holds the cache size.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCacheSize, viewModelUserPhoneGet);
        }
        // Runs the title bar's pending bindings on every pass, including one started only by its
        // own bit 0x8.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userPhone
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.loginTitle
        flag 3 (0x8L): titleBar
        flag 4 (0x10L): viewModel.isLogin
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): viewModel.isLogin.get() is false
        flag 8 (0x100L): viewModel.isLogin.get() is true
    flag mapping end*/
}
