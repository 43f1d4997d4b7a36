/*
 * Declares the view handles for the about-us screen: the included title bar binding, the text
 * views tvAgreement, tvPolicy and tvVersionName, and a bindable title-bar view model. The
 * constructor only stores the views it receives, and the implementation class finds them and binds
 * the data.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.TitleBarBinding;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Starts out null and is assigned through setVariable in the implementation, which also marks it
   * dirty so the next pass hands it to the title bar.
   */
  @Bindable
  public TitleBarViewModel mTitleBarViewModel;

  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBar, TextView tvAgreement, TextView tvPolicy, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvAgreement = tvAgreement;
    this.tvPolicy = tvPolicy;
    this.tvVersionName = tvVersionName;
  }
}
