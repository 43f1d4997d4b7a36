/*
 * Abstract holder for the news theme layout, exposing the NestedScrollView root and a LinearLayout
 * found by id, both passed in by the implementing class.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeNewsThemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView scrollView;

  public FragmentHomeNewsThemeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
  }
}
