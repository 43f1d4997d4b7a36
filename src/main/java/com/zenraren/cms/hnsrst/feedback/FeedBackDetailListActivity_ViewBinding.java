/*
 * Binds only the back button of FeedBackDetailListActivity, routing its debounced clicks to
 * back(). The matching unbind detaches that listener and clears the stored target.
 */
package com.zenraren.cms.hnsrst.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraren.cms.hnsrst.R;

public class FeedBackDetailListActivity_ViewBinding implements Unbinder {
  private FeedBackDetailListActivity target;

  private View view2131230825;

  @UiThread
  public FeedBackDetailListActivity_ViewBinding(FeedBackDetailListActivity target) {
    // The activity's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDetailListActivity_ViewBinding(final FeedBackDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    // Missing this id makes the binding fail at construction instead of silently skipping the
    // click handler.
    view = Utils.findRequiredView(source, R.id.feedbackdetail_back, "method 'back'");
    view2131230825 = view;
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
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230825.setOnClickListener(null);
    view2131230825 = null;
  }
}
