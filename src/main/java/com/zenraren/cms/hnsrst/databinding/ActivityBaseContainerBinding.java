/*
 * Holds the single FrameLayout of a container screen in the field container; it declares no
 * bindable variables, and its constructor only stores that view.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public ActivityBaseContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
