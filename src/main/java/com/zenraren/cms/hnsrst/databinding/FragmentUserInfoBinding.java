package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel;

/**
 * Base for the user info layout. It holds the included title bar, the cache-size label (tvCacheSize) and the
 * bound UserInfoViewModel.
 */
public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RsTitleBarBinding titleBar;

  @NonNull
  public final TextView tvCacheSize;

  @Bindable
  public UserInfoViewModel mViewModel;

  /**
   * The views come from the implementation's slots 13 (title bar) and 7 (tvCacheSize).
   */
  public FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RsTitleBarBinding titleBar, TextView tvCacheSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvCacheSize = tvCacheSize;
  }
}
