/*
 * Abstract holder for the PoiMap layout: it keeps the included title bar binding under the name
 * fltTitleBar and a TextView, plus a bindable mViewModel field of type PoiMapViewModel.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public abstract class FragmentPoiMapBinding extends ViewDataBinding {
  @NonNull
  public final RsTitleBarBinding fltTitleBar;

  @NonNull
  public final TextView textView;

  @Bindable
  public PoiMapViewModel mViewModel;

  /**
   * Of the five views passed in, titleBar is stored as fltTitleBar and textView as textView; the
   * others are not kept in fields.
   */
  public FragmentPoiMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout Root, LinearLayout headerLayout, RecyclerView recyclerView,
      RsTitleBarBinding titleBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fltTitleBar = titleBar;
    this.textView = textView;
  }
}
