/*
 * An Action that fires the map view model's switchEvent with a null value, so the event carries no
 * data.
 */
package app.verifycode;

import app.action.Action;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public final class PoiMapLocateSignal implements Action {

    public final PoiMapViewModel viewModel;

    public PoiMapLocateSignal(PoiMapViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        viewModel.switchEvent.setValue(null);
    }
}
