/*
 * Base type for the X5 web view layout binding, holding the included title bar binding and the
 * bindable WebViewModel for a subclass to apply.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;

public abstract class RsWebViewX5Binding extends ViewDataBinding {
  @NonNull
  public final RsTitleBarBinding titleBarBinding;

  @Bindable
  public WebViewModel mViewModel;

  public RsWebViewX5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlWeb, RsTitleBarBinding titleBarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarBinding = titleBarBinding;
  }
}
