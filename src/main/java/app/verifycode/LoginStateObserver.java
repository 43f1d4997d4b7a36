/*
 * A Consumer that forwards each Integer it receives, unchanged, to the login view model's
 * loginTypeEvent through postValue.
 */
package app.verifycode;

import app.action.Consumer;

import com.zenraren.cms.hnsrst.viewmodel.LoginViewModel;

public final class LoginStateObserver implements Consumer<Integer> {

    public final LoginViewModel viewModel;

    public LoginStateObserver(LoginViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void accept(Integer value) {
        viewModel.loginTypeEvent.postValue(value);
    }
}
