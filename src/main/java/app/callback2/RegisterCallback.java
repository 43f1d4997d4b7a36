/*
 * Reports a successful registration by posting a fixed success message on the supplied event.
 */
package app.callback2;

import app.mvvm.ViewModelOwner;
import app.support.JsonResponseCallback;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.RegisterModel;

public class RegisterCallback extends JsonResponseCallback {

    public final SingleLiveEvent registerEvent;

    public RegisterCallback(RegisterModel model, ViewModelOwner owner, String url, String cachedUrl, int intervalTime, String dirName, SingleLiveEvent registerEvent) {
        super(owner, url, cachedUrl, intervalTime, dirName);
        this.registerEvent = registerEvent;
    }

    @Override
    public void onJsonResponse(String json) {
        // The JSON body is not read, because reaching onJsonResponse is the success signal;
        // nothing is posted when the event is null.
        if (registerEvent != null)
            registerEvent.postValue("注册成功！");
    }


}
