/*
 * Abstract base for the home-news fragment binding: it holds the background image, recycler view,
 * tab layout, view pager and the included title bar binding, plus a bindable HomeNewsViewModel
 * that the implementing class sets through setVariable and reads while binding.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHomeNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RsTitleBarBinding titleBar;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public HomeNewsViewModel viewModel;

  /**
   * Views arrive already located by the subclass's mapBindings call; the rlTab argument is not
   * stored here, the subclass keeps its own rlTab field.
   */
  public FragmentHomeNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, RecyclerView recyclerView, RelativeLayout rlTab, TabLayout tabLayout,
      RsTitleBarBinding titleBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }
}
