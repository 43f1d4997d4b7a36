/*
 * Declares the views of a layout with a recycler view and an included title bar. It also holds a
 * bindable title bar view model.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.afui.databinding.TitleBarBinding;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

public abstract class ActivityTestPrismMonitorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Unlike the other bindings, this field has no m prefix, so any subclass must assign and read it
   * under this exact name.
   */
  @Bindable
  public TitleBarViewModel titleBarViewModel;

  public ActivityTestPrismMonitorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
