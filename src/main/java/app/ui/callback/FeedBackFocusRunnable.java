/*
 * Runnable that readies the feedback text field of a FeedBackActivity and asks the system input
 * method to show the soft keyboard for it.
 */
package app.ui.callback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.keyboard.KeyboardUtils;

import com.zenraren.cms.hnsrst.activity.FeedBackActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityFeedBackBinding;

public final class FeedBackFocusRunnable implements Runnable {
    public final FeedBackActivity activity;

    public FeedBackFocusRunnable(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The activity's binding must be an ActivityFeedBackBinding, or this cast throws.
        ActivityFeedBackBinding binding = (ActivityFeedBackBinding) activity.binding;
        KeyboardUtils.prepareInput(binding.etContent);
        InputMethodManager manager =
                (InputMethodManager) binding.etContent.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input manager comes from the field's own context, and flag 0 requests the keyboard
        // with no extra options.
        manager.showSoftInput(binding.etContent, 0);
    }
}
