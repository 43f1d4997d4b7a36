/*
 * Keeps a login screen's views in step with a LoginViewModel through Android data binding.
 * Observable fields of the view model are registered under local ids 0 to 13. A change to one of
 * them sets a bit in mDirtyFlags, and executeBindings later takes and clears those bits, reads
 * only the affected values and writes them into the views. Five inverse listeners carry what the
 * user types into the four text fields, and the checkbox state, back into the view model. After
 * construction, mDirtyFlags is read and written only under the object lock; the included title bar
 * binding is invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.LoginViewModel;
import com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 28 is the slot count, the same count mapBindings receives in the public constructor.
        // Slots 0 to 21 are views with expressions, 22 is the included title bar and 23 to 27 are
        // the id-only views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Index 0 is the root layout that holds the include; its title_bar binding goes into slot
        // 22, which the private constructor passes to the superclass as a TitleBarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {22},
            new int[] {R.layout.title_bar});
        // Views that have an id but no binding expression, mapped from id to slot, so that
        // mapBindings can place them in the array for the superclass's fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 23);
        sViewsWithIds.put(R.id.mScrollView, 24);
        sViewsWithIds.put(R.id.scrollLayout, 25);
        sViewsWithIds.put(R.id.cb_pwd, 26);
        sViewsWithIds.put(R.id.keyboardParent, 27);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds slot N of the array from mapBindings; the constructor assigns
     * every one of them before the first binding pass.
     */
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final LinearLayout mboundView10;
    @NonNull
    public final CheckBox mboundView11;
    @NonNull
    public final TextView mboundView12;
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final LinearLayout mboundView15;
    @NonNull
    public final TextView mboundView16;
    @NonNull
    public final TextView mboundView17;
    @NonNull
    public final LinearLayout mboundView18;
    @NonNull
    public final ImageView mboundView19;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final ImageView mboundView20;
    @NonNull
    public final ImageView mboundView21;
    @NonNull
    public final LinearLayout mboundView3;
    @NonNull
    public final LinearLayout mboundView6;
    @NonNull
    public final TextView mboundView9;
    // Inverse Binding Event Handlers
    public InverseBindingListener verifyCodeInputListener = new InverseBindingListener() {
        // Copies the code field's text into smsCode. If the view model or the field is null, the
        // edit is dropped rather than throwing.
        @Override
        public void onChange() {
            // codeEdit text -> viewModel.smsCode
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);
            VerifyCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCodeInput = viewModel.smsCode;
                if (viewModelCodeInput != null) {
                    viewModelCodeInput.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached to nicknameEdit in executeBindings; it is the view-to-model half of the two-way
     * link whose other half writes account into nicknameEdit.
     */
    public InverseBindingListener passwordInputListener = new InverseBindingListener() {
        // Copies nicknameEdit's text into account. A null view model or a null field makes this
        // a no-op.
        @Override
        public void onChange() {
            // nicknameEdit text -> viewModel.account
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nicknameEdit);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhoneInput = viewModel.account;
                if (viewModelPhoneInput != null) {
                    viewModelPhoneInput.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached to passwordEdit; it pairs with the write of password into passwordEdit during the
     * apply phase.
     */
    public InverseBindingListener accountInputListener = new InverseBindingListener() {
        // Copies passwordEdit's text into password. Does nothing while the view model or the
        // field is null.
        @Override
        public void onChange() {
            // passwordEdit text -> loginVM.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            LoginViewModel loginVM = mViewModel;
            if (loginVM != null) {
                ObservableField<String> loginVMPasswordInput = loginVM.password;
                if (loginVMPasswordInput != null) {
                    loginVMPasswordInput.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached to phoneEdit; it pairs with the write of phone into phoneEdit during the apply
     * phase.
     */
    public InverseBindingListener phoneInputListener = new InverseBindingListener() {
        // Copies phoneEdit's text into phone. Does nothing while the view model or the
        // field is null.
        @Override
        public void onChange() {
            // phoneEdit text -> loginVM.phone
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEdit);
            LoginViewModel loginVM = mViewModel;
            if (loginVM != null) {
                ObservableField<String> loginVMAccountInput = loginVM.phone;
                if (loginVMAccountInput != null) {
                    loginVMAccountInput.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached to mboundView11 through CompoundButtonBindingAdapter.setListeners; it pairs with
     * setChecked from policyAgreed.
     */
    public InverseBindingListener checkBoxListener = new InverseBindingListener() {
        // Copies the checkbox state into policyAgreed. Does nothing while the view model or the
        // field is null.
        @Override
        public void onChange() {
            // checkbox state -> viewModel.policyAgreed
            boolean callbackArg_0 = mboundView11.isChecked();
            VerifyCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelPolicyChecked = viewModel.policyAgreed;
                if (viewModelPolicyChecked != null) {
                    viewModelPolicyChecked.set(callbackArg_0);
                }
            }
        }
    };

    // state field for Data Binding
    public long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated view tree once and returns the 28-slot array, which the
     * private constructor then reads by index.
     */
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots, ids 0 to 13, used by updateRegistration and
        // onFieldChange; the remaining arguments fill the fields declared by the superclass from
        // their slots.
        super(bindingComponent, root, 14
            , (CheckBox) bindings[26]
            , (EditText) bindings[8]
            , (EditText) bindings[7]
            , (EditText) bindings[5]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[27]
            , (NestedScrollView) bindings[24]
            , (RelativeLayout) bindings[23]
            , (LinearLayout) bindings[25]
            , (TitleBarBinding) bindings[22]
            );
        // Clears the tags mapBindings used to locate each view, now that every view has been
        // mapped.
        this.codeEdit.setTag(null);
        this.nicknameEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (CheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Registers the title bar binding as a child of this one before the first pass runs.
        setContainedBinding(titleBar);
        // Stores this binding on the root view so that it can be found from that view later.
        setRootTag(root);
        // Schedules the first full pass, which also attaches the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8000 rather than ORing it, which replaces the -1 set by the field
                // initializer. 0x8000 lies inside every 0xc… mask in executeBindings, so the next
                // pass re-reads every value, re-points every registration and attaches the
                // listeners.
                mDirtyFlags = 0x8000L;
        }
        // The title bar keeps its own dirty flags, so it has to be invalidated on its own.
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
        // Also true when the title bar alone has work pending, even while this binding's flags are
        // zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 127; any other id returns false and leaves the binding
        // unchanged. The value is cast to LoginViewModel, so an object of another type throws
        // ClassCastException. Null is accepted and makes the next pass write defaults into every
        // view. Bit 0x4000 lies in every 0xc… mask, so a new view model refreshes all values and
        // registrations but, unlike 0x8000, does not reattach the listeners.
        if (127 == variableId) {
            this.mViewModel = (LoginViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id here is the local id given to updateRegistration, and each id sets one bit: 0
        // sets 0x1 (policyAgreed), 1 sets 0x2 (wechatEnabled), 2 sets 0x4 (socialCardEnabled), 3
        // sets 0x8 (smsCode), 4 sets 0x10 (phone), 5 sets 0x20 (sendEnabled), 6 sets 0x40
        // (account), 7 sets 0x80 (title bar), 8 sets 0x100 (password), 9 sets 0x200 (policyType),
        // 10 sets 0x400 (loginType), 11 sets 0x800 (sendCodeText), 12 sets 0x1000 (loginEnabled)
        // and 13 sets 0x2000 (aliPayEnabled). These are the pairings executeBindings reads. Any id
        // outside 0 to 13 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPolicyChecked(fieldId);
            case 1 :
                return onChangeLoginVMIsPwdVisible(fieldId);
            case 2 :
                return onChangeViewModelSendEnabled(fieldId);
            case 3 :
                return onChangeLoginVMPhoneInput(fieldId);
            case 4 :
                return onChangeLoginVMAccountText(fieldId);
            case 5 :
                return onChangeLoginVMAgreeClick(fieldId);
            case 6 :
                return onChangeLoginVMAccountInput(fieldId);
            case 7 :
                return onChangeTitleBar(fieldId);
            case 8 :
                return onChangeLoginVMCodeInput(fieldId);
            case 9 :
                return onChangeLoginVMLoginType(fieldId);
            case 10 :
                return onChangeViewModelPwdInput(fieldId);
            case 11 :
                return onChangeViewModelLoading(fieldId);
            case 12 :
                return onChangeLoginVMIsLoginType(fieldId);
            case 13 :
                return onChangeLoginVMIsAgreed(fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its single bit only when fieldId is 0 and returns false for any other
     * property id, so only that notification schedules work; a true result reports that a rebind
     * is needed.
     */
    public final boolean onChangeViewModelIsPolicyChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginVMIsPwdVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSendEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginVMPhoneInput(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginVMAccountText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginVMAgreeClick(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginVMAccountInput(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is left out of the 0xff7f mask and out of every apply mask, so a title bar change
     * on its own only reaches executeBindingsOn(titleBar).
     */
    public final boolean onChangeTitleBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginVMCodeInput(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginVMLoginType(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPwdInput(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginVMIsLoginType(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginVMIsAgreed(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setVariable runs
        // at the same time. When viewModel or one of its fields is null, the matching local keeps
        // its default (null, false or 0), and that default is what gets written to the view.
        LoginViewModel viewModel = mViewModel;
        LoginViewModel titleBarViewModel = null;
        String sendCodeTextGet = null;
        int codeTypeColor = 0;
        String codeInputGet = null;
        int bindModeVisibility = 0;
        int pwdTypeColor = 0;
        String pwdTypeText = null;
        String phoneInputGet = null;
        String confirmText = null;
        String accountInputGet = null;
        boolean sendCodeEnabledGet = false;
        String passwordInputGet = null;
        int agreementVisibilityGet = 0;
        CommandHolder sendCodeCommand = null;
        int pwdPanelVisibility = 0;
        CommandHolder confirmCommand = null;
        String codeTypeText = null;
        boolean policyCheckedGet = false;
        int codePanelVisibility = 0;
        CommandHolder loginTypeCommand = null;
        CommandHolder agreementCommand = null;
        CommandHolder linkClickCommand = null;
        CommandHolder iconClickCommand = null;
        boolean firstIconEnabledGet = false;
        boolean secondIconEnabledGet = false;
        boolean thirdIconEnabledGet = false;

        // 0xff7f covers every bit except the title bar's 0x80. Each inner block runs on a full
        // pass (0x8000), on a new view model (0x4000) or on its own field bit.
        if ((dirtyFlags & 0xff7fL) != 0) {


            if ((dirtyFlags & 0xc001L) != 0) {
                    ObservableBoolean viewModelPolicyChecked = null;
                    if (viewModel != null) {
                        viewModelPolicyChecked = viewModel.policyAgreed;
                    }
                    // updateRegistration moves slot 0's listener onto the current policyAgreed, or
                    // drops it when that is null, so later changes call onFieldChange with id 0.
                    // For example, setting policyAgreed sets 0x1, which reruns only this block and
                    // the setChecked call in the apply phase.
                    updateRegistration(0, viewModelPolicyChecked);

                    if (viewModelPolicyChecked != null) {
                        policyCheckedGet = viewModelPolicyChecked.get();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                    ObservableBoolean viewModelSecondIconEnabled = null;
                    if (viewModel != null) {
                        viewModelSecondIconEnabled = viewModel.wechatEnabled;
                    }
                    updateRegistration(1, viewModelSecondIconEnabled);

                    if (viewModelSecondIconEnabled != null) {
                        secondIconEnabledGet = viewModelSecondIconEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                    ObservableBoolean viewModelThirdIconEnabled = null;
                    if (viewModel != null) {
                        viewModelThirdIconEnabled = viewModel.socialCardEnabled;
                    }
                    updateRegistration(2, viewModelThirdIconEnabled);

                    if (viewModelThirdIconEnabled != null) {
                        thirdIconEnabledGet = viewModelThirdIconEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                    ObservableField<String> viewModelCodeInput = null;
                    if (viewModel != null) {
                        viewModelCodeInput = viewModel.smsCode;
                    }
                    updateRegistration(3, viewModelCodeInput);

                    if (viewModelCodeInput != null) {
                        codeInputGet = viewModelCodeInput.get();
                    }
            }
            // The commands, and the view model handed to the title bar, are plain fields with no
            // registration, so they are re-read only on a full pass or when the view model
            // changes.
            if ((dirtyFlags & 0xc000L) != 0) {

                    if (viewModel != null) {
                        confirmCommand = viewModel.loginCommand;
                        iconClickCommand = viewModel.loginTypeCommand;
                        linkClickCommand = viewModel.codeCommand;
                        sendCodeCommand = viewModel.smsLoader;
                        loginTypeCommand = viewModel.loginTypeCommand2;
                        agreementCommand = viewModel.policyClickLoader;
                        titleBarViewModel = viewModel;
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                    ObservableField<String> viewModelAccountInput = null;
                    if (viewModel != null) {
                        viewModelAccountInput = viewModel.phone;
                    }
                    updateRegistration(4, viewModelAccountInput);

                    if (viewModelAccountInput != null) {
                        accountInputGet = viewModelAccountInput.get();
                    }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                    ObservableBoolean viewModelSendCodeEnabled = null;
                    if (viewModel != null) {
                        viewModelSendCodeEnabled = viewModel.sendEnabled;
                    }
                    updateRegistration(5, viewModelSendCodeEnabled);

                    if (viewModelSendCodeEnabled != null) {
                        sendCodeEnabledGet = viewModelSendCodeEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                    ObservableField<String> viewModelPhoneInput = null;
                    if (viewModel != null) {
                        viewModelPhoneInput = viewModel.account;
                    }
                    updateRegistration(6, viewModelPhoneInput);

                    if (viewModelPhoneInput != null) {
                        phoneInputGet = viewModelPhoneInput.get();
                    }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                    ObservableField<String> viewModelPasswordInput = null;
                    if (viewModel != null) {
                        viewModelPasswordInput = viewModel.password;
                    }
                    updateRegistration(8, viewModelPasswordInput);

                    if (viewModelPasswordInput != null) {
                        passwordInputGet = viewModelPasswordInput.get();
                    }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                    ObservableInt viewModelAgreementVisibility = null;
                    if (viewModel != null) {
                        viewModelAgreementVisibility = viewModel.policyType;
                    }
                    updateRegistration(9, viewModelAgreementVisibility);

                    if (viewModelAgreementVisibility != null) {
                        agreementVisibilityGet = viewModelAgreementVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                    ObservableInt viewModelLoginType = null;
                    if (viewModel != null) {
                        viewModelLoginType = viewModel.loginType;
                    }
                    updateRegistration(10, viewModelLoginType);

                    int loginTypeGet = 0;
                    if (viewModelLoginType != null) {
                        loginTypeGet = viewModelLoginType.get();
                    }

                    // login type 2 selects the code panel, 1 the password panel
                    boolean loginTypeCode = loginTypeGet == 2;
                    boolean loginTypePwd = loginTypeGet == 1;
                    if((dirtyFlags & 0xc400L) != 0) {
                        if(loginTypeCode) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0xc400L) != 0) {
                        if(loginTypePwd) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x10000000L;
                        }
                    }

                    // Loginype 2 shows panel mboundView6 and gives mboundView2 the theme color,
                    // while mboundView3 is gone and mboundView1 takes the hint color; loginType 1
                    // does the reverse. Any other value, such as the 0 read when the field is
                    // null, hides both panels and gives both labels the hint color.
                    codePanelVisibility = loginTypeCode ? View.VISIBLE : View.GONE;
                    codeTypeColor = loginTypeCode ? getColorFromResource(mboundView2, R.color.colorTheme) : getColorFromResource(mboundView2, R.color.colorTextHint);
                    pwdPanelVisibility = loginTypePwd ? View.VISIBLE : View.GONE;
                    pwdTypeColor = loginTypePwd ? getColorFromResource(mboundView1, R.color.colorTheme) : getColorFromResource(mboundView1, R.color.colorTextHint);
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                    ObservableField<String> viewModelSendCodeText = null;
                    if (viewModel != null) {
                        viewModelSendCodeText = viewModel.sendCodeText;
                    }
                    updateRegistration(11, viewModelSendCodeText);

                    if (viewModelSendCodeText != null) {
                        sendCodeTextGet = viewModelSendCodeText.get();
                    }
            }
            // 0xd000 is loginEnabled's 0x1000 plus the full-pass and new-view-model bits.
            // mboundView1 and mboundView2 get their text from this block and their color from the
            // loginType block, so each part updates on its own bit.
            if ((dirtyFlags & 0xd000L) != 0) {
                    ObservableBoolean viewModelBindMode = null;
                    if (viewModel != null) {
                        viewModelBindMode = viewModel.loginEnabled;
                    }
                    updateRegistration(12, viewModelBindMode);

                    boolean bindModeGet = false;
                    if (viewModelBindMode != null) {
                        bindModeGet = viewModelBindMode.get();
                    }

                if((dirtyFlags & 0xd000L) != 0) {
                    if(bindModeGet) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }

                    // bind mode swaps the login texts for the bind texts and hides the extra panels
                    codeTypeText = mboundView2.getResources().getString(bindModeGet ? R.string.bind_type_code : R.string.login_type_code);
                    pwdTypeText = bindModeGet ? mboundView1.getResources().getString(R.string.bind_type_pwd) : mboundView1.getResources().getString(R.string.login_type_pwd);
                    confirmText = mboundView14.getResources().getString(bindModeGet ? R.string.bind_confirm : R.string.login_confirm);
                    // For example, loginEnabled true picks the bind_* strings and sets
                    // mboundView15 and mboundView18 to GONE; false, or a null field, picks the
                    // login_* strings and shows both views.
                    bindModeVisibility = bindModeGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                    ObservableBoolean viewModelFirstIconEnabled = null;
                    if (viewModel != null) {
                        viewModelFirstIconEnabled = viewModel.aliPayEnabled;
                    }
                    updateRegistration(13, viewModelFirstIconEnabled);

                    if (viewModelFirstIconEnabled != null) {
                        firstIconEnabledGet = viewModelFirstIconEnabled.get();
                    }
            }
        }

        // From here on, each write uses the same mask as the block that computed its value, so a
        // view is touched only when its inputs may have changed. TextViewBindingAdapter.setText
        // leaves the view alone when the text is unchanged, so echoing a user's own edit back from
        // the field does not reset the text.
        if ((dirtyFlags & 0xc008L) != 0) {
            TextViewBindingAdapter.setText(this.codeEdit, codeInputGet);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // Listeners are attached only on a full invalidation (0x8000), not on a view model
            // change (0x4000). Each listener reads mViewModel on every edit, so it follows a new
            // view model without being reattached.
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, verifyCodeInputListener);
            TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, null, null, null, passwordInputListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, accountInputListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneInputListener);
            // The null second argument adds no extra checked-change callback, so checkBoxListener
            // alone reports the state.
            CompoundButtonBindingAdapter.setListeners(this.mboundView11, null, checkBoxListener);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameEdit, phoneInputGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, passwordInputGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEdit, accountInputGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, pwdTypeText);
            TextViewBindingAdapter.setText(this.mboundView14, confirmText);
            this.mboundView15.setVisibility(bindModeVisibility);
            this.mboundView18.setVisibility(bindModeVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, codeTypeText);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            this.mboundView1.setTextColor(pwdTypeColor);
            this.mboundView2.setTextColor(codeTypeColor);
            this.mboundView3.setVisibility(pwdPanelVisibility);
            this.mboundView6.setVisibility(codePanelVisibility);
        }
        // The last argument tells apart the views that share a command: loginTypeCommand gets 1
        // from mboundView1 and 2 from mboundView2, agreementCommand gets 1 and 2, linkClickCommand
        // gets 0 and 1, and iconClickCommand gets 1 to 3. confirmCommand and sendCodeCommand use
        // bindOnClick with no value.
        if ((dirtyFlags & 0xc000L) != 0) {
            ClickBindingAdapter.bindOnClickValue(this.mboundView1, loginTypeCommand, false, 1);
            ClickBindingAdapter.bindOnClickValue(this.mboundView12, agreementCommand, false, 1);
            ClickBindingAdapter.bindOnClickValue(this.mboundView13, agreementCommand, false, 2);
            ClickBindingAdapter.bindOnClick(this.mboundView14, confirmCommand, false);
            ClickBindingAdapter.bindOnClickValue(this.mboundView16, linkClickCommand, false, 0);
            ClickBindingAdapter.bindOnClickValue(this.mboundView17, linkClickCommand, false, 1);
            ClickBindingAdapter.bindOnClickValue(this.mboundView19, iconClickCommand, false, 1);
            ClickBindingAdapter.bindOnClickValue(this.mboundView2, loginTypeCommand, false, 2);
            ClickBindingAdapter.bindOnClickValue(this.mboundView20, iconClickCommand, false, 2);
            ClickBindingAdapter.bindOnClickValue(this.mboundView21, iconClickCommand, false, 3);
            ClickBindingAdapter.bindOnClick(this.mboundView9, sendCodeCommand, false);
            // The title bar receives the whole LoginViewModel, or null when none is set.
            titleBar.setViewModel(titleBarViewModel);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            // policyType is used directly as a visibility. With no view model it stays 0, which
            // equals View.VISIBLE, so mboundView10 is shown.
            this.mboundView10.setVisibility(agreementVisibilityGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, policyCheckedGet);
        }
        // Each icon's clickable and focusable state follows its own flag; on a pass with no view
        // model, all three icons become neither clickable nor focusable.
        if ((dirtyFlags & 0xe000L) != 0) {
            this.mboundView19.setClickable(firstIconEnabledGet);
            this.mboundView19.setFocusable(firstIconEnabledGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.mboundView20.setClickable(secondIconEnabledGet);
            this.mboundView20.setFocusable(secondIconEnabledGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.mboundView21.setClickable(thirdIconEnabledGet);
            this.mboundView21.setFocusable(thirdIconEnabledGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            // With sendEnabled false or missing, mboundView9 is disabled, and its sendCommand
            // click binding has no effect through the view.
            this.mboundView9.setEnabled(sendCodeEnabledGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, sendCodeTextGet);
        }
        // Runs the title bar's pending bindings after this pass, so the view model set on it above
        // is applied in the same pass.
        executeBindingsOn(titleBar);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to the included title bar so that it observes the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }
}
