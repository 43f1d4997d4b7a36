/*
 * Binds the account binding form in both directions between three edit texts, a policy checkbox
 * and the observables of BindAccountViewModel, and wires three clickable text views to view-model
 * commands. From model to view, setVariable and the field-change handlers set bits in mDirtyFlags.
 * executeBindings takes and clears those bits, re-reads and re-registers only the observables
 * whose bits are set, then pushes text, checked state and commands into the views. From view to
 * model, the InverseBindingListener fields, attached on a full invalidation, copy user edits back
 * into the matching observable. The included title bar receives the view model and is rebound
 * last.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.binding.click.ClickBindingAdapter;
import app.action.CommandHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.melvirio.afui.databinding.TitleBarBinding;

public class ActivityBindAccountBindingImpl extends ActivityBindAccountBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Thirteen slots: 0 is the root, 1 to 7 are the tagged form views, 8 is the included
    // title_bar, and 9 to 12 are the containers found by id.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"title_bar"},
        new int[] {8},
        new int[] {com.zenraren.cms.hnsrst.R.layout.title_bar});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.rootView, 9);
    sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.mScrollView, 10);
    sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.scrollLayout, 11);
    sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.keyboardParent, 12);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.CheckBox mboundView4;
  @NonNull
  public final android.widget.TextView mboundView5;
  @NonNull
  public final android.widget.TextView mboundView6;
  @NonNull
  public final android.widget.TextView mboundView7;
  // Inverse Binding Event Handlers
  public androidx.databinding.InverseBindingListener accountEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      // Called when etAccount's text changes, once this listener is attached in executeBindings;
      // it writes into viewModel.accountName and does nothing when the view model or that
      // observable is null.
      @Override
      public void onChange() {
          // Inverse of viewModel.accountName.get()
          //         is viewModel.accountName.set((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.accountName
          androidx.databinding.ObservableField<java.lang.String> viewModelAccountName = null;
          com.zenraren.cms.hnsrst.viewmodel.BindAccountViewModel viewModel = mBindAccountViewModel;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModelAccountName = viewModel.accountName;
              // viewModel.accountName != null
              boolean viewModelAccountNameJavaLangObjectNull = false;
              viewModelAccountNameJavaLangObjectNull = (viewModelAccountName) != (null);
              if (viewModelAccountNameJavaLangObjectNull) {
                  viewModelAccountName.set(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Attached to etPassword and reading etPassword, this keeps that view and viewModel.phone in
   * step; executeBindings pushes phone back into the same view.
   */
  public androidx.databinding.InverseBindingListener verifyCodeEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.phone.get()
          //         is viewModel.phone.set((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.phone
          androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
          // The view model is read into a VerifyCodeViewModel variable, so this assignment
          // compiles only if BindAccountViewModel is assignable to that type.
          com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel viewModel = mBindAccountViewModel;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModelPhone = viewModel.phone;
              // viewModel.phone != null
              boolean viewModelPhoneJavaLangObjectNull = false;
              viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
              if (viewModelPhoneJavaLangObjectNull) {
                  viewModelPhone.set(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Attached to etVerifyCode and reading it, this writes the text into viewModel.account, which
   * executeBindings shows in etVerifyCode; the view model here is held as a LoginViewModel.
   */
  public androidx.databinding.InverseBindingListener passwordEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.account.get()
          //         is viewModel.account.set((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
          // viewModel.account
          androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
          com.zenraren.cms.hnsrst.viewmodel.LoginViewModel viewModel = mBindAccountViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.account != null
          boolean viewModelAccountJavaLangObjectNull = false;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModelAccount = viewModel.account;
              viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
              if (viewModelAccountJavaLangObjectNull) {
                  viewModelAccount.set(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Attached to the checkbox mboundView4 through CompoundButtonBindingAdapter.setListeners; it
   * copies the checked state into viewModel.policyAgreed and skips the write when the view model
   * or the observable is null.
   */
  public androidx.databinding.InverseBindingListener checkBoxCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.policyAgreed.get()
          //         is viewModel.policyAgreed.set((boolean) callbackArg_0)
          boolean callbackArg_0 = mboundView4.isChecked();
          // viewModel.policyAgreed
          androidx.databinding.ObservableBoolean viewModelPolicyAgreed = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel viewModel = mBindAccountViewModel;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModelPolicyAgreed = viewModel.policyAgreed;
              if (viewModelPolicyAgreed != null) {
                  viewModelPolicyAgreed.set(callbackArg_0);
              }
          }
      }
  };

  public ActivityBindAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityBindAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observed local fields: 0 policyAgreed, 1 accountName, 2 account and 3 phone, as
    // registered in executeBindings, plus 4 the title bar, matching the onFieldChange cases.
    super(bindingComponent, root, 5
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[1]
      , (android.widget.LinearLayout) bindings[12]
      , (androidx.core.widget.NestedScrollView) bindings[10]
      , (android.widget.RelativeLayout) bindings[9]
      , (android.widget.LinearLayout) bindings[11]
      , (TitleBarBinding) bindings[8]
      );
    // Each tag is reset after mapBindings has located its view.
    this.etAccount.setTag(null);
    this.etVerifyCode.setTag(null);
    this.etPassword.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.CheckBox) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    setContainedBinding(this.titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 alone marks a full pass: every mask tested in executeBindings includes it, so all
        // values are re-read and the text watchers and checkbox listener are attached again.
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
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 127 is the id of the bound view model variable
    if (127 == variableId) {
      this.mBindAccountViewModel = (com.zenraren.cms.hnsrst.viewmodel.BindAccountViewModel) variable;
      synchronized(this) {
        // 0x20 is part of every data mask but not of the watcher-only 0x40 test, so a new view
        // model refreshes all fields, commands and the title bar without reattaching listeners.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is the slot given to updateRegistration; each handler ORs in one bit, so
    // several changes before the next pass merge into one bitmask.
    switch (localFieldId) {
        case 0 :
            return onCheckedChange(fieldId);
        case 1 :
            return onAccountChange(fieldId);
        case 2 :
            return onPasswordChange(fieldId);
        case 3 :
            return onVerifyCodeChange(fieldId);
        case 4 :
            return onTitleBarChange(fieldId);
    }
    return false;
  }
  /**
   * Handles local field 0, viewModel.policyAgreed. Only the catch-all BR._all id marks it dirty; a
   * notification for any other field id returns false and changes nothing.
   */
  public final boolean onCheckedChange(int fieldId) {
    if (fieldId == com.zenraren.cms.hnsrst.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onAccountChange(int fieldId) {
    if (fieldId == com.zenraren.cms.hnsrst.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles local field 2, which executeBindings registers as viewModel.account, and sets the
   * matching 0x4 bit.
   */
  public final boolean onPasswordChange(int fieldId) {
    if (fieldId == com.zenraren.cms.hnsrst.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles local field 3, which executeBindings registers as viewModel.phone, and sets the
   * matching 0x8 bit.
   */
  public final boolean onVerifyCodeChange(int fieldId) {
    if (fieldId == com.zenraren.cms.hnsrst.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 appears in no mask in executeBindings, so a title bar change leads only to
   * executeBindingsOn(titleBar) at the end.
   */
  public final boolean onTitleBarChange(int fieldId) {
    if (fieldId == com.zenraren.cms.hnsrst.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The included title bar is a separate binding, so the lifecycle owner has to be passed on to
    // it explicitly.
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared under the lock, so an edit made during this pass sets new
    // bits for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String accountNameGet = null;
    com.zenraren.cms.hnsrst.viewmodel.BindAccountViewModel viewModel = mBindAccountViewModel;
    java.lang.String phoneGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelAccountName = null;
    androidx.databinding.ObservableBoolean viewModelPolicyAgreed = null;
    boolean policyAgreedGet = false;
    java.lang.String accountGet = null;
    com.zenraren.cms.hnsrst.viewmodel.BindAccountViewModel viewModel2 = null;
    CommandHolder clickCommand = null;
    CommandHolder valueClickCommand = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;

    // 0x6f is every bit except the title bar's 0x10; when only 0x10 is set, the whole read block
    // is skipped and the locals keep their null or false defaults.
    if ((dirtyFlags & 0x6fL) != 0) {
            viewModel2 = viewModel;

        // 0x61 means policyAgreed, view model or invalidate-all. For example, a new view model
        // sets 0x20, 0x20 & 0x61 is nonzero, and so policyAgreed is read again.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.policyAgreed
                    viewModelPolicyAgreed = viewModel2.policyAgreed;
                }
                // This ties slot 0 to the current observable, so its later changes come back
                // through onFieldChange case 0; with a null view model, null is passed.
                updateRegistration(0, viewModelPolicyAgreed);

                if (viewModelPolicyAgreed != null) {
                    // read viewModel.policyAgreed.get()
                    policyAgreedGet = viewModelPolicyAgreed.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.accountName
                    viewModelAccountName = viewModel2.accountName;
                }
                updateRegistration(1, viewModelAccountName);

                if (viewModelAccountName != null) {
                    // read viewModel.accountName.get()
                    accountNameGet = viewModelAccountName.get();
                }
        }
        // The commands are plain fields with no observable slot, so they are refreshed only on a
        // view model change or a full pass.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel2 != null) {
                    // read the click commands
                    clickCommand = viewModel2.commitCommand;
                    valueClickCommand = viewModel2.policyClickLoader;
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.account
                    viewModelAccount = viewModel2.account;
                }
                updateRegistration(2, viewModelAccount);

                if (viewModelAccount != null) {
                    // read viewModel.account.get()
                    accountGet = viewModelAccount.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel2.phone;
                }
                updateRegistration(3, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    phoneGet = viewModelPhone.get();
                }
        }
    }
    // Example: accountName changes, onFieldChange(1) sets 0x2, and 0x2 & 0x62 is nonzero while the
    // other view masks give zero, so only etAccount's text is rewritten.
    if ((dirtyFlags & 0x62L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, accountNameGet);
    }
    // The listeners read mBindAccountViewModel each time they fire, so they are attached only on a
    // full invalidation and not again when the view model is swapped.
    if ((dirtyFlags & 0x40L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountEtandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeEtandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEtandroidTextAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkBoxCheckedAttrChanged);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        // etPassword shows viewModel.phone, the same observable its listener writes to.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, phoneGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        // etVerifyCode shows viewModel.account, the same observable its listener writes to.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, accountGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        // With a null view model, policyAgreedGet stays false, so the box is unchecked.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, policyAgreedGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        // mboundView5 and mboundView6 share policyClickLoader and pass the values 1 and 2;
        // mboundView7 is bound to commitCommand.
        ClickBindingAdapter.bindOnClickValue(this.mboundView5, valueClickCommand, false, 1);
        ClickBindingAdapter.bindOnClickValue(this.mboundView6, valueClickCommand, false, 2);
        ClickBindingAdapter.bindOnClick(this.mboundView7, clickCommand, false);
        // The title bar gets the whole BindAccountViewModel as its view model.
        this.titleBar.setViewModel(viewModel2);
    }
    // Runs on every pass, so the included title bar's pending bindings finish in the same frame
    // even when no local bit was set.
    executeBindingsOn(titleBar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: viewModel.policyAgreed
      0x2L: viewModel.accountName
      0x4L: viewModel.account
      0x8L: viewModel.phone
      0x10L: titleBar
      0x20L: viewModel
      0x40L: invalidate all
  */
}
