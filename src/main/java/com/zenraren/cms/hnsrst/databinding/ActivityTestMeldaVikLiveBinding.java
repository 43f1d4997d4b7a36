/*
 * Declares the views of a layout with a button, an image view, a text view for an image path and
 * an included title bar. It also holds a bindable title bar view model that the subclass pushes
 * into the title bar.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

public abstract class ActivityTestMeldaVikLiveBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMeldaVikLive;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvImagePath;

  /**
   * Null until setVariable stores a value.
   */
  @Bindable
  public TitleBarViewModel mTitleBarViewModel;

  /**
   * The constructor parameters follow this field order, not the order of the view slots.
   */
  public ActivityTestMeldaVikLiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnMeldaVikLive, ImageView ivImage, TitleBarBinding titleBar,
      TextView tvImagePath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMeldaVikLive = btnMeldaVikLive;
    this.ivImage = ivImage;
    this.titleBar = titleBar;
    this.tvImagePath = tvImagePath;
  }
}
