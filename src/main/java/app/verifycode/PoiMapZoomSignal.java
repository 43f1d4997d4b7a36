/*
 * An Action that fires the map view model's searchEvent with a null value, so the event carries no
 * data.
 */
package app.verifycode;

import app.action.Action;

import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

public final class PoiMapZoomSignal implements Action {

    public final PoiMapViewModel viewModel;

    public PoiMapZoomSignal(PoiMapViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        viewModel.searchEvent.setValue(null);
    }
}
