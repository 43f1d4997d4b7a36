/*
 * Signals completion of a device-reset request by setting null on an optional event, the same way
 * on success and on failure, so the value carries no outcome.
 */
package app.callback2;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import com.zenraren.cms.hnsrst.model.DeviceModel;

public class DeviceResetCallback extends BaseCallback {

    /**
     * Nullable; each handler skips it when absent.
     */
    public final SingleLiveEvent event;

    public DeviceResetCallback(DeviceModel model,
                               ViewModelOwner owner,
                               String loadingText,
                               SingleLiveEvent event) {
        super(owner, loadingText);
        this.event = event;
    }

    @Override
    public void onSuccessText(String s) {
        if (event != null) event.setValue(null);
    }

    @Override
    public void onFailure(String s) {
        if (event != null) event.setValue(null);
    }
}
