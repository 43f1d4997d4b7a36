/*
 * Signals a successful phone update by setting null on an optional event. Failures are left to
 * JsonResponseCallback, which receives the loading text, tag, code position and success prefix
 * unchanged.
 */
package app.callback2;

import app.mvvm.ViewModelOwner;
import app.support.JsonResponseCallback;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.UpdatePhoneModel;

public class UpdatePhoneCallback extends JsonResponseCallback {

    public final SingleLiveEvent event;

    public UpdatePhoneCallback(UpdatePhoneModel model,
                               ViewModelOwner owner,
                               String loadingText,
                               String loadingTag,
                               int codePosition,
                               String successPrefix,
                               SingleLiveEvent event) {
        super(owner, loadingText, loadingTag, codePosition, successPrefix);
        this.event = event;
    }

    @Override
    public void onSuccessText(String s) {
        // Only success reaches observers from this class; the null value is just a completion
        // signal.
        if (event != null) event.setValue(null);
    }
}
