/*
 * Exposes the single index view of a layout whose root is that view; no bindable variable is
 * declared.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.widget.index.IndexView;

public abstract class ActivityTestIndexBinding extends ViewDataBinding {
  @NonNull
  public final IndexView indexView;

  public ActivityTestIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndexView indexView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexView = indexView;
  }
}
