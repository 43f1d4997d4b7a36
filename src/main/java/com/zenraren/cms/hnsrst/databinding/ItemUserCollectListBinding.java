/*
 * Declares the collected-item row binding: the swipe container, the frame at the top of the
 * layout, the cover image, and two bindable variables, the UserCollectList item and the
 * UserCollectViewModel. Only setCollectItem is abstract; the view model is set through setVariable
 * in the subclass.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.widget.image.SuperImageView;
import cn.melvirio.afui.widget.layout.SwipeMenuDelLayout;

import com.zenraren.cms.hnsrst.bean.UserCollectList;
import com.zenraren.cms.hnsrst.viewmodel.UserCollectViewModel;

public abstract class ItemUserCollectListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeMenuDelLayout swipeLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SuperImageView coverImage;

  @Bindable
  public UserCollectList mCollectItem;

  @Bindable
  public UserCollectViewModel mViewModel;

  /**
   * The LinearLayout argument is accepted but not kept in a field; the other three views are
   * stored for the subclass.
   */
  public ItemUserCollectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeMenuDelLayout swipeLayout, FrameLayout contentFrame, SuperImageView coverImage,
      LinearLayout llText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.contentFrame = contentFrame;
    this.coverImage = coverImage;
  }

  public abstract void setCollectItem(@Nullable UserCollectList collectItem);
}
