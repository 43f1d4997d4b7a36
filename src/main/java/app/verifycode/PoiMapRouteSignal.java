/*
 * An Action that fires the map view model's locateEvent with a null value, so the event carries no
 * data.
 */
package app.verifycode;

import app.action.Action;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public final class PoiMapRouteSignal implements Action {

    public final PoiMapViewModel viewModel;

    public PoiMapRouteSignal(PoiMapViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        viewModel.locateEvent.setValue(null);
    }
}
