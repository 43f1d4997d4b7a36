/*
 * Declares the view handles for the account binding screen: three edit texts, the included title
 * bar and a bindable BindAccountViewModel. The constructor also receives the scroll and layout
 * containers but keeps only the edit texts and the title bar as fields. The implementation maps
 * the views and runs the two-way binding.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.BindAccountViewModel;

public abstract class ActivityBindAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Assigned by setVariable, which sets the view-model dirty bit so that every field, command and
   * the title bar are refreshed on the next pass.
   */
  @Bindable
  public BindAccountViewModel mBindAccountViewModel;

  public ActivityBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount, EditText etPassword, EditText etVerifyCode, LinearLayout keyboardParent,
      NestedScrollView mScrollView, RelativeLayout rootView, LinearLayout scrollLayout,
      TitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etVerifyCode = etVerifyCode;
    this.titleBar = titleBar;
  }
}
