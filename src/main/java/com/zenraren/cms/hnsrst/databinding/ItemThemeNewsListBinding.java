/*
 * Declares the row binding for a theme news item: it holds the title view and the bound
 * ThemeNewsList, and leaves setThemeNews to the subclass, which writes the title and the formatted
 * publish date.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.homenews.bean.ThemeNewsList;

public abstract class ItemThemeNewsListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @Bindable
  public ThemeNewsList mThemeNews;

  /**
   * Stores the title view that the subclass takes from the bindings array.
   */
  public ItemThemeNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setThemeNews(@Nullable ThemeNewsList themeNews);
}
