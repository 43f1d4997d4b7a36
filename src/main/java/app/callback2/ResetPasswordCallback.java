/*
 * Reports a successful password reset by posting a fixed message on the supplied event, telling
 * the user to log in again.
 */
package app.callback2;

import app.mvvm.ViewModelOwner;
import app.support.JsonResponseCallback;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.RegisterModel;

public class ResetPasswordCallback extends JsonResponseCallback {

    public final SingleLiveEvent resetPasswordEvent;

    public ResetPasswordCallback(RegisterModel model, ViewModelOwner owner, String url, String cachedUrl, int intervalTime, String dirName, SingleLiveEvent resetPasswordEvent) {
        super(owner, url, cachedUrl, intervalTime, dirName);
        this.resetPasswordEvent = resetPasswordEvent;
    }

    @Override
    public void onJsonResponse(String json) {
        // The response JSON is ignored, and only a null event stops the message from being posted.
        if (resetPasswordEvent != null)
            resetPasswordEvent.postValue("密码重置成功，请重新登录！");
    }
}
