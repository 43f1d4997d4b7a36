/*
 * Declares the row binding for a search result: the title view reference and the bound
 * SearchNewsList, with setNews left to the subclass, which refreshes the publish time view.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.homenews.bean.SearchNewsList;

public abstract class ItemSearchNewsListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @Bindable
  public SearchNewsList mNews;

  /**
   * Passes the observable slot count to ViewDataBinding and keeps the title view that the subclass
   * finds.
   */
  public ItemSearchNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setNews(@Nullable SearchNewsList news);
}
