/*
 * Declares the binding for a user news row: three text views for title, date and source, and the
 * bindable UserNewsList item, with setNewsItem left to a subclass.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.bean.UserNewsList;

public abstract class ItemUserNewsListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView sourceView;

  @Bindable
  public UserNewsList mNewsItem;

  /**
   * Forwards the observable slot count to ViewDataBinding and keeps the three text views that the
   * subclass picks out of the layout.
   */
  public ItemUserNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView dateView, TextView sourceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dateView = dateView;
    this.sourceView = sourceView;
  }

  public abstract void setNewsItem(@Nullable UserNewsList newsItem);
}
