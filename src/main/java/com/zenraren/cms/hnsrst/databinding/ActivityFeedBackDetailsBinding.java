/*
 * Base type for the feedback-details screen binding. It holds the non-null views found by the
 * layout mapping, the included title bar binding and the bindable TitleBarViewModel. The Impl
 * subclass fills these through the constructor and decides when the title bar receives the view
 * model.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

public abstract class ActivityFeedBackDetailsBinding extends ViewDataBinding {
@NonNull
    public final ImageView ivImage;
  @NonNull
    public final LinearLayout llImage;
  @NonNull
    public final TitleBarBinding titleBar;
  @NonNull
    public final TextView tvInfo;
  @NonNull
    public final TextView tvReply;
  /**
   * Set through setVariable with id 127 and read by the subclass's executeBindings.
   */
  @Bindable
  public TitleBarViewModel mTitleBarViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views are
   * stored exactly as passed.
   */
  public ActivityFeedBackDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivImage
      , LinearLayout llImage
      , TitleBarBinding titleBar
      , TextView tvInfo
      , TextView tvReply
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llImage = llImage;
    this.titleBar = titleBar;
    this.tvInfo = tvInfo;
    this.tvReply = tvReply;
  }
}
