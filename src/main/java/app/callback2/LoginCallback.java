/*
 * Connects the shared login flow to this screen's model: after a successful login it asks the
 * model to load user info into the same event, and it posts user info on that event when the base
 * class supplies it.
 */
package app.callback2;

import androidx.annotation.NonNull;

import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.bean.UserLogin;
import com.zenraren.cms.hnsrst.model.LoginModel;

/**
 * The superclass is written with its full name because it has the same simple name as this class.
 */
public class LoginCallback extends app.support.LoginCallback {

    public final LoginModel loginModel;
    public final SingleLiveEvent loginEvent;

    public LoginCallback(LoginModel model, ViewModelOwner owner, String loginUrl, SingleLiveEvent loginEvent) {
        super(owner, loginUrl);
        this.loginModel = model;
        this.loginEvent = loginEvent;
    }

    @Override
    public void onLogin(@NonNull UserLogin userLogin) {
        // The event goes to the model so the loaded user info reaches the same observers;
        // loginEvent must be non-null here and in onUserInfoRequired, since neither method checks
        // it.
        loginModel.fetchUserInfo(1, userLogin, loginEvent);
    }

    @Override
    public void onUserInfoRequired(@NonNull UserInfo userInfo) {
        loginEvent.postValue(userInfo);
    }

}
