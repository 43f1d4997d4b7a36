/*
 * Binds FeedBackDetailActivity's views. It finds the thumbnail and the back button under a root
 * view, stores them in the activity's fields and routes back-button clicks to back(). unbind
 * undoes this once and clears the fields and the listener.
 */
package com.zenraren.cms.hnsrst.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraren.cms.hnsrst.R;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
  private FeedBackDetailActivity target;

  /**
   * Keeps the back button so that unbind can detach its listener.
   */
  private View view2131230825;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
    // The window's decor view serves as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDetailActivity_ViewBinding(final FeedBackDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the id is missing or the view has the wrong type, rather than
    // leaving a field null.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.feedbackdetail_image, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feedbackdetail_back, "field 'backView' and method 'back'");
    target.backView = Utils.castView(view, R.id.feedbackdetail_back, "field 'backView'", ImageView.class);
    view2131230825 = view;
    // The debouncing listener drops rapid repeat taps, so back() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.backView = null;

    view2131230825.setOnClickListener(null);
    view2131230825 = null;
  }
}
