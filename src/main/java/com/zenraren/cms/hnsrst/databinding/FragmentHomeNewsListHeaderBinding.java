/*
 * Abstract holder for the news list header layout, exposing its Banner view, which the
 * implementing class finds by id and passes in.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class FragmentHomeNewsListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  public FragmentHomeNewsListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
