/*
 * Declares the abstract data-binding base for the login screen. It exposes the code, phone,
 * nickname and password inputs, the content, form and bottom layouts, the scroll view and the
 * included title bar's binding as final fields, plus the bindable LoginViewModel. A subclass
 * passes the views in from its mapped layout slots. The constructor only stores them and sets no
 * listeners or values.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TitleBarBinding titleBar;

  @Bindable
  public LoginViewModel mViewModel;

  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckBox, EditText codeEdit, EditText phoneEdit, EditText nicknameEdit,
      EditText passwordEdit, LinearLayout contentLayout, NestedScrollView scrollView,
      RelativeLayout bottomLayout, LinearLayout formLayout, TitleBarBinding titleBar) {
    // _localFieldCount sets how many observable-field slots the base class tracks for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.contentLayout = contentLayout;
    this.formLayout = formLayout;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.nicknameEdit = nicknameEdit;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
    this.titleBar = titleBar;
  }
}
