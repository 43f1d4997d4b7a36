/*
 * An Action that fires the map view model's clearEvent with a null value, so the event carries no
 * data.
 */
package app.verifycode;

import app.action.Action;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public final class PoiMapSearchSignal implements Action {

    public final PoiMapViewModel viewModel;

    public PoiMapSearchSignal(PoiMapViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        viewModel.clearEvent.setValue(null);
    }
}
