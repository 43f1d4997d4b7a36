/*
 * An Action that checks the feedback text before firing the view model's resultEvent, and shows a
 * toast instead when the text is missing.
 */
package app.verifycode;

import android.text.TextUtils;

import app.action.Action;
import app.toast.ToastUtils;

import com.zenraren.cms.hnsrst.viewmodel.FeedBackViewModel;

public final class FeedBackSubmitAction implements Action {

    public final FeedBackViewModel viewModel;

    public FeedBackSubmitAction(FeedBackViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        // TextUtils.isEmpty treats null and zero-length text alike, so either one shows hintText
        // and no event fires; whitespace-only text counts as filled.
        if (TextUtils.isEmpty(viewModel.feedbackText.get())) {
            ToastUtils.show(viewModel.hintText.get(), false);
        } else {
            viewModel.resultEvent.setValue(null);
        }
    }
}
