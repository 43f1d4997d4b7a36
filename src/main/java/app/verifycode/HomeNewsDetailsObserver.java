/*
 * A Consumer that forwards each Integer it receives, unchanged, to the news-details view model's
 * shareEvent through postValue.
 */
package app.verifycode;

import app.action.Consumer;

import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;

public final class HomeNewsDetailsObserver implements Consumer<Integer> {

    public final HomeNewsDetailsViewModel viewModel;

    public HomeNewsDetailsObserver(HomeNewsDetailsViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void accept(Integer value) {
        viewModel.shareEvent.postValue(value);
    }
}
