/*
 * Exposes the included title bar binding of a layout that has no other named views. It also holds
 * a bindable title bar view model that the subclass keeps.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

public abstract class ActivityTestEsscBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Stays null until setVariable stores a value.
   */
  @Bindable
  public TitleBarViewModel mTitleBarViewModel;

  public ActivityTestEsscBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
