/*
 * An Action that fires the register view model's clickEvent with a null value, so the event
 * carries no data.
 */
package app.verifycode;

import app.action.Action;

import com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel;

public final class RegisterResetAction implements Action {

    public final RegisterViewModel viewModel;

    public RegisterResetAction(RegisterViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        viewModel.clickEvent.setValue(null);
    }
}
