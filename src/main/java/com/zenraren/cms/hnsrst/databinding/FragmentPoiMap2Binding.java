/*
 * Abstract holder for the PoiMap2 layout: the recycler view, the included title bar binding and a
 * bindable PoiMapViewModel that the implementing class assigns in setVariable and forwards to its
 * included bindings.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public abstract class FragmentPoiMap2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RsTitleBarBinding titleBar;

  @Bindable
  public PoiMapViewModel viewModel;

  public FragmentPoiMap2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RsTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
