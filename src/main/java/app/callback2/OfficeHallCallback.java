/*
 * Signals that a raw request has finished by setting null on the supplied event; the response text
 * itself is not read.
 */
package app.callback2;

import app.base.callback.RawCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.OfficeHallModel;

public class OfficeHallCallback extends RawCallback {

    public final SingleLiveEvent officeHallEvent;

    public OfficeHallCallback(OfficeHallModel officeHallModel, ViewModelOwner owner, String url, SingleLiveEvent officeHallEvent) {
        super(owner, url);
        this.officeHallEvent = officeHallEvent;
    }

    @Override
    public void onRawResponse(String data) {
        // Unlike the sibling callbacks, this sets the value directly instead of posting it.
        if (officeHallEvent != null)
            officeHallEvent.setValue(null);
    }
}
