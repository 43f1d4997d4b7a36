/*
 * Declares the views of a layout with an included title bar and one result text view. It also
 * holds a bindable title bar view model that the subclass forwards to the title bar.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

public abstract class ActivityTestPoiSearchBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvResult;

  /**
   * Remains null until setVariable stores a value.
   */
  @Bindable
  public TitleBarViewModel mTitleBarViewModel;

  public ActivityTestPoiSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBar, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvResult = tvResult;
  }
}
