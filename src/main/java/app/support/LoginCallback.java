/*
 * Parses a login response into UserLogin and dispatches on it. A zero status with an access token
 * calls onLogin. A zero status without a token shows the error description, and for code 90125 it
 * also calls onUserInfoRequired with the user's id, name and id number. Any other status shows the
 * server message. Both success and error responses go through onParsed, so an error body that
 * still holds login JSON is handled like a normal reply.
 */
package app.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.bean.UserLogin;
import com.lzy.okgo.model.Response;

import app.mvvm.ViewModelOwner;
import app.http.BeanRequestCallback;
import app.toast.ToastUtils;

public abstract class LoginCallback extends BeanRequestCallback<UserLogin> {

    private static final String LOADING_TEXT = "正在登录...";
    private static final String FAILURE_TEXT = "登录失败，请稍后再试！";

    public LoginCallback(ViewModelOwner viewModelOwner, String url) {
        super(viewModelOwner, url, LOADING_TEXT, 3, FAILURE_TEXT, UserLogin.class);
    }

    @Override
    public void onParsed(UserLogin userLogin) {
        if (userLogin != null) {
            if (userLogin.getStatus() == 0) {
                // An empty access token with status 0 counts as a refused login, not a success.
                if (TextUtils.isEmpty(userLogin.getAccess_token())) {
                    ToastUtils.show(userLogin.getError_description(), false);
                    if (userLogin.getCode() == 90125) {
                        onUserInfoRequired(new UserInfo(String.valueOf(90125), userLogin.getUserId(), userLogin.getUserName(), userLogin.getIdNumber()));
                    }
                } else {
                    onLogin(userLogin);
                }
            } else {
                ToastUtils.show(userLogin.getMessage(), false);
            }
        } else {
            ToastUtils.show(FAILURE_TEXT, false);
        }
    }

    @Override
    public void onError(Response<String> response) {
        try {
            // Reads the raw error body; if reading or parsing throws, the base class's error
            // handling runs instead.
            String json = response.getRawResponse().body().string();
            UserLogin userLogin = JSON.parseObject(json, UserLogin.class);
            onParsed(userLogin);
        } catch (Exception e) {
            super.onError(response);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            String json = response.body();
            UserLogin userLogin = JSON.parseObject(json, UserLogin.class);
            onParsed(userLogin);
        } catch (Exception e) {
            // A body that cannot be parsed ends in onParsed(null), which shows the generic failure
            // text.
            onParsed(null);
        }
    }

    public abstract void onLogin(@NonNull UserLogin userLogin);

    public abstract void onUserInfoRequired(@NonNull UserInfo userInfo);
}
