/*
 * Chains two login steps: onLogin asks the model to fetch user info for the given UserLogin,
 * passing along this callback's event, and onUserInfoRequired posts a UserInfo it receives to that
 * event.
 */
package app.callback2;

import androidx.annotation.NonNull;

import app.mvvm.ViewModelOwner;
import app.support.LoginCallback;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.bean.UserLogin;
import com.zenraren.cms.hnsrst.model.ThirdLoginModel;

public class LoginUserInfoCallback extends LoginCallback {

    /**
     * Used only by onLogin, so it must be non-null by then.
     */
    public final ThirdLoginModel model;
    public final SingleLiveEvent event;

    public LoginUserInfoCallback(ThirdLoginModel model,
                                 ViewModelOwner owner,
                                 String loadingText,
                                 SingleLiveEvent event) {
        super(owner, loadingText);
        this.model = model;
        this.event = event;
    }

    @Override
    public void onLogin(@NonNull UserLogin userLogin) {

        // Hands the same event to the model rather than posting anything here.
        model.fetchUserInfo(1, userLogin, event);
    }

    @Override
    public void onUserInfoRequired(@NonNull UserInfo userInfo) {

        // Unlike the other callbacks, event is used without a null check, so it must be non-null.
        event.postValue(userInfo);
    }
}
