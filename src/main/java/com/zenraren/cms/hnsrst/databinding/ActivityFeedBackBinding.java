/*
 * Declares the view handles for the feedback screen: a content EditText, two ImageViews, two hint
 * TextViews and the included title bar, plus a bindable FeedBackViewModel held in mViewModel. The
 * constructor stores each view it is given except rootLayout, which gets no field.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;

import com.zenraren.cms.hnsrst.viewmodel.FeedBackViewModel;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  /**
   * Not set by the constructor, so it stays null until a binding implementation assigns it.
   */
  @Bindable
  public FeedBackViewModel mViewModel;

  public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageView ivImage1, ImageView ivImage2, LinearLayout rootLayout,
      TitleBarBinding titleBar, TextView tvHint1, TextView tvHint2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.titleBar = titleBar;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }
}
