/*
 * An Action that flips the news view model's loading flag and then fires reloadEvent.
 */
package app.verifycode;

import app.action.Action;

import com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel;

public final class HomeNewsToggleAction implements Action {

    public final HomeNewsViewModel viewModel;

    public HomeNewsToggleAction(HomeNewsViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        // The flag is read and written in two steps: true becomes false, false becomes true.
        viewModel.loading.set(!viewModel.loading.get());
        viewModel.reloadEvent.setValue(null);
    }
}
