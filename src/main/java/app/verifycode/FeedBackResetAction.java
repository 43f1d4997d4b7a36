/*
 * An Action whose call fires the feedback view model's submitEvent with a null value, so the event
 * carries no data.
 */
package app.verifycode;

import app.action.Action;

import com.zenraren.cms.hnsrst.viewmodel.FeedBackViewModel;

public final class FeedBackResetAction implements Action {

    public final FeedBackViewModel viewModel;

    public FeedBackResetAction(FeedBackViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        viewModel.submitEvent.setValue(null);
    }
}
