/*
 * Posts a third-party account binding to the authentication service and reports the outcome
 * through a SingleLiveEvent: the login type on success, -1 on error. bindAccount always shows the
 * loading dialog and its failure text. The internal method can also run silently, and then only
 * the server's own error message is shown, as a toast.
 */
package com.zenraren.cms.hnsrst.model;

import app.lib.net.callback.LoadingCallback;
import app.lib.net.callback.RequestFactory;

import android.text.TextUtils;

import app.core.AppContext;
import app.json.JsonUtils;
import app.toast.ToastUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

/*绑定第三方登录 */
public class BindAccountModel extends LoginModel {

    public final void bindAccountInternal(int type, final String openid, String username, SingleLiveEvent<Integer> result, boolean showLoading) {
        // Without a viewModel nothing is sent and nothing is posted, so the caller gets no result.
        if (viewModel == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(16);
        // The username is sent in the card field, next to the openid and the numeric type.
        params.put("card", username);
        params.put("openid", openid);
        params.put("type", String.valueOf(type));
        ((PostRequest) ((PostRequest) RequestFactory.buildRequest("https://service.example:9190" + "/app/authentication/setAuthentication", params).tag(((BaseViewModel) viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE)).execute(new LoadingCallback(viewModel, "绑定账号", showLoading ? "正在绑定账号..." : null, showLoading ? 3 : 0, showLoading ? "绑定账号失败，请稍后再试！" : null) {
            @Override
            public void onSuccessData(String s) {
                if (result != null) {
                    result.postValue(type);
                }
            }

            @Override
            public void onErrorMessage(String message) {
                // In silent mode the loading callback was given no failure text, so the message
                // extracted from the error is toasted here instead, unless it is empty.
                if (!showLoading) {
                    message = JsonUtils.extractMessage(message);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(AppContext.getInstance().context, message, true);
                    }
                }
                if (result != null) {
                    // -1 is posted on every error, whether loading was shown or not.
                    result.postValue(-1);
                }
            }
        });
    }

    public void bindAccount(int type, String openid, String username, SingleLiveEvent<Integer> result) {
        bindAccountInternal(type, openid, username, result, true);
    }
}
