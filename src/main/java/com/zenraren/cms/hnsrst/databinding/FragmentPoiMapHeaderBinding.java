/*
 * Base type for the POI map header layout: holds the address, name and totalNum text views plus
 * the bindable PoiMapViewModel, and leaves setViewModel to the subclass, which marks the view
 * model dirty and schedules a rebind.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public abstract class FragmentPoiMapHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView totalNum;

  @Bindable
  public PoiMapViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass registers;
   * FragmentPoiMapHeaderBindingImpl passes 3.
   */
  public FragmentPoiMapHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView name, TextView totalNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.name = name;
    this.totalNum = totalNum;
  }

  public abstract void setViewModel(@Nullable PoiMapViewModel viewModel);
}
