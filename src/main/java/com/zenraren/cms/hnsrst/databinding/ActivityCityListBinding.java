/*
 * Declares the view handles for the city list screen: two recycler views (cityRecyclerView and
 * countyRecyclerView), the included title bar, and a bindable OfficeHallViewModel. The constructor
 * only stores these views, and the implementation maps them and binds the view model.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.OfficeHallViewModel;

public abstract class ActivityCityListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final RecyclerView countyRecyclerView;

  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Assigned through setVariable; the implementation passes it only to the title bar and not to
   * either recycler view.
   */
  @Bindable
  public OfficeHallViewModel mOfficeHallViewModel;

  public ActivityCityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cityRecyclerView, RecyclerView countyRecyclerView, TitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityRecyclerView = cityRecyclerView;
    this.countyRecyclerView = countyRecyclerView;
    this.titleBar = titleBar;
  }
}
