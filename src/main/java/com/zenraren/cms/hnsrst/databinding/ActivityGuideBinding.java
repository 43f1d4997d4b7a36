/*
 * Base type for the guide screen binding. It keeps the ViewPager found in the layout and the
 * bindable GuideViewModel that the Impl subclass reads to install a page-change listener.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenraren.cms.hnsrst.viewmodel.GuideViewModel;

public abstract class ActivityGuideBinding extends ViewDataBinding {
@NonNull
    public final ViewPager viewPager;
  @Bindable
  public GuideViewModel mGuideViewModel;

  public ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ViewPager viewPager
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
