/*
 * Reads the login-token time from a fetched LoginTokenTime entity and posts it on the supplied
 * event.
 */
package app.callback2;

import app.base.callback.EntityCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.LoginTokenTime;
import com.zenraren.cms.hnsrst.model.StartModel;

public class LoginTokenTimeCallback extends EntityCallback {

    public final SingleLiveEvent loginTokenTimeEvent;

    public LoginTokenTimeCallback(StartModel model, ViewModelOwner owner, String url, Class typeArguments, SingleLiveEvent loginTokenTimeEvent) {
        super(owner, url, typeArguments);
        this.loginTokenTimeEvent = loginTokenTimeEvent;
    }

    @Override
    public void onFailed(String failMsg) {
        onEntity(null);
        if (loginTokenTimeEvent != null) {
            // Because onEntity(null) posts nothing, this null is the only signal a failure sends,
            // which lets observers tell a failed request from a time value.
            loginTokenTimeEvent.postValue(null);
        }
    }

    @Override
    public void onEntity(Object data) {
        LoginTokenTime item = (LoginTokenTime) data;
        if (loginTokenTimeEvent != null) {
            if (item != null) {
                // A null entity posts nothing, so only a real entity's getTime() result reaches
                // observers.
                loginTokenTimeEvent.postValue(item.getTime());
            }
        }
    }
}
