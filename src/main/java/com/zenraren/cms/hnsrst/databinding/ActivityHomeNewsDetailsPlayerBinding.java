/*
 * Base type for the news-details voice player binding. It holds the two voice image buttons, the
 * control row and the title text, plus the bindable HomeNewsDetailsViewModel. The Impl subclass
 * passes these in through the constructor and updates them from the view model's observables.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;

public abstract class ActivityHomeNewsDetailsPlayerBinding extends ViewDataBinding {
@NonNull
    public final ImageView ivVoiceMore;
  @NonNull
    public final ImageView ivVoicePlay;
  @NonNull
    public final LinearLayout llVoiceControl;
  @NonNull
    public final TextView tvTitle;
  /**
   * Set through setVariable with id 127; the subclass reads it once per executeBindings pass.
   */
  @Bindable
  public HomeNewsDetailsViewModel mHomeNewsDetailsViewModel;

  public ActivityHomeNewsDetailsPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivVoiceMore
      , ImageView ivVoicePlay
      , LinearLayout llVoiceControl
      , TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVoiceMore = ivVoiceMore;
    this.ivVoicePlay = ivVoicePlay;
    this.llVoiceControl = llVoiceControl;
    this.tvTitle = tvTitle;
  }
}
