/*
 * An Action that fires the map view model's mapEvent with a null value, so the event carries no
 * data.
 */
package app.verifycode;

import app.action.Action;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public final class PoiMapRefreshSignal implements Action {

    public final PoiMapViewModel viewModel;

    public PoiMapRefreshSignal(PoiMapViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        viewModel.mapEvent.setValue(null);
    }
}
