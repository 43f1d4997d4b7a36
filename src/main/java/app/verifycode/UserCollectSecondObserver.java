/*
 * A Consumer that forwards each UserCollectList it receives to the collect view model's
 * moreCollectEvent through postValue, passing the same object reference on.
 */
package app.verifycode;

import app.action.Consumer;

import com.zenraren.cms.hnsrst.bean.UserCollectList;
import com.zenraren.cms.hnsrst.viewmodel.UserCollectViewModel;

public final class UserCollectSecondObserver implements Consumer<UserCollectList> {

    public final UserCollectViewModel viewModel;

    public UserCollectSecondObserver(UserCollectViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void accept(UserCollectList value) {
        viewModel.moreCollectEvent.postValue(value);
    }
}
