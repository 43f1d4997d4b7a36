/*
 * A Consumer that forwards each UserCollectList it receives to the collect view model's
 * collectPageEvent through postValue, passing the same object reference on.
 */
package app.verifycode;

import app.action.Consumer;

import com.zenraren.cms.hnsrst.bean.UserCollectList;
import com.zenraren.cms.hnsrst.viewmodel.UserCollectViewModel;

public final class UserCollectFirstObserver implements Consumer<UserCollectList> {

    public final UserCollectViewModel viewModel;

    public UserCollectFirstObserver(UserCollectViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void accept(UserCollectList value) {
        viewModel.collectPageEvent.postValue(value);
    }
}
