/*
 * An Action that fires the map view model's reloadEvent with a null value, so the event carries no
 * data.
 */
package app.verifycode;

import app.action.Action;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public final class PoiMapClearSignal implements Action {

    public final PoiMapViewModel viewModel;

    public PoiMapClearSignal(PoiMapViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        viewModel.reloadEvent.setValue(null);
    }
}
