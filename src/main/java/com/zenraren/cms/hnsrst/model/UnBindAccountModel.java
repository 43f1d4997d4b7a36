/*
 * Posts an unbind request for the given login type, identifying the user with AppUtils.getUserId,
 * while a loading dialog and failure text are shown. The outcome goes through the SingleLiveEvent:
 * the type on success, -1 on error, as in BindAccountModel.
 */
package com.zenraren.cms.hnsrst.model;

import app.lib.net.callback.LoadingCallback;
import app.lib.net.callback.RequestFactory;

import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

/* 解绑第三方账号 */
public class UnBindAccountModel extends BindAccountModel {

    public void unbindAccount(final int type, SingleLiveEvent<Integer> result) {
        // Without a viewModel nothing is sent, and the result event receives nothing.
        if (viewModel == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(16);
        params.put("card", AppUtils.getUserId());
        params.put("type", String.valueOf(type));
        ((PostRequest) ((PostRequest) RequestFactory.buildRequest("https://service.example:9190" + "/app/authentication/uniteAuthentication", params).tag(((BaseViewModel) viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE)).execute(new LoadingCallback(viewModel, "解绑账号", "正在解绑账号...", 3, "解绑账号失败，请稍后再试！") {
            @Override
            public void onErrorMessage(String message) {
                if (result != null) {
                    // Every error posts -1, whatever the server message was.
                    result.postValue(-1);
                }
            }

            @Override
            public void onSuccessData(String s) {
                if (result != null) {
                    // The unbound type is echoed back, so one observer can tell which account
                    // changed.
                    result.postValue(type);
                }
            }
        });
    }
}
