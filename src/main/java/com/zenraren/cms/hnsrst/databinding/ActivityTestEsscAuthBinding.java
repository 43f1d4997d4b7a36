/*
 * Declares the views a bound activity layout exposes: an included title bar binding and two text
 * views. It also holds a bindable title bar view model, which the implementing subclass stores and
 * pushes into the title bar.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

public abstract class ActivityTestEsscAuthBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvResult;

  /**
   * Null until setVariable stores a value; the subclass reads it at the start of each binding
   * pass.
   */
  @Bindable
  public TitleBarViewModel mTitleBarViewModel;

  public ActivityTestEsscAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView mScrollView, TitleBarBinding titleBar, TextView tvLogin,
      TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvLogin = tvLogin;
    this.tvResult = tvResult;
  }
}
