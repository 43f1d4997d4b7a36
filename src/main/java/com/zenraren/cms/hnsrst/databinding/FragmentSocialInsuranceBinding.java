/*
 * Base type for the social insurance layout: keeps the included title bar binding and the bindable
 * SocialInsuranceViewModel, filled in by the Impl subclass, which takes the title bar from slot 2.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.viewmodel.SocialInsuranceViewModel;

public abstract class FragmentSocialInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final RsTitleBarBinding titleBar;

  @Bindable
  public SocialInsuranceViewModel mViewModel;

  public FragmentSocialInsuranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RsTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
