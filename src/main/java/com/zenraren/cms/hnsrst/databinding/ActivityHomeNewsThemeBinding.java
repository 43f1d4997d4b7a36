/*
 * Declares the abstract data-binding base for the news-theme screen. It exposes the tab strip, the
 * included title bar's binding and the pager as final fields and holds the bindable
 * HomeNewsThemeViewModel that a subclass pushes into the layout.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityHomeNewsThemeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public HomeNewsThemeViewModel mViewModel;

  public ActivityHomeNewsThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fixedLayout, AppBarLayout mAppBarLayout,
      CollapsingToolbarLayout mCollapsingToolbarLayout, CoordinatorLayout mCoordinatorLayout,
      LinearLayout scrollLayout, TabLayout tabLayout, TitleBarBinding titleBar,
      ViewPager viewPager) {
    // _localFieldCount sets how many observable-field slots the base class tracks for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }
}
