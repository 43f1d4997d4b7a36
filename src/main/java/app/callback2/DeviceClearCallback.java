/*
 * Signals the end of a device-clear request by setting null on an optional event. Success and
 * failure set the same value, so observers learn only that the call finished, not how it went.
 */
package app.callback2;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.DeviceModel;

public class DeviceClearCallback extends BaseCallback {

    /**
     * May be null; both handlers check it before use.
     */
    public final SingleLiveEvent event;

    public DeviceClearCallback(DeviceModel model,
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
