/*
 * Pull-to-refresh model that sends page requests as POST with headers or as GET. It delivers the
 * raw response text, or a formatted error string, through a SingleLiveEvent. The usePost flag
 * picks the path. A GET that has a parameter map is handed to the parent's request.
 * LiveDataCallback posts the body on success or on a cache hit, and an error built with
 * JsonUtils.formatError on failure.
 */
package com.zenraren.cms.hnsrst.model;

import android.text.TextUtils;

import app.json.JsonUtils;

import app.lib.net.callback.RequestFactory;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afrefresh.mvvm.PullToRefreshModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class MyPullToRefreshModel extends PullToRefreshModel {
    /**
     * Chooses POST over GET in request. The no-argument constructor leaves it false.
     */
    public boolean usePost;

    public MyPullToRefreshModel() {
        this.usePost = false;
    }

    public MyPullToRefreshModel(boolean usePost) {
        this.usePost = usePost;
    }

    @Override
    public void request(String url, Map<String, String> map, Map<String, String> map2, SingleLiveEvent<String> result) {
        // Without a viewModel the request is dropped and the event never receives a value.
        if (viewModel == null) return;
        if (url == null) {
            // A null URL is replaced with an empty string before any request is built.
            url = "";
        }
        if (usePost) {
            // The POST path replaces null maps with empty ones, so the builder always gets both a
            // parameter map and a header map.
            if (map == null) {
                map = new HashMap<>(16);
            }
            if (map2 == null) {
                map2 = new HashMap<>(16);
            }
            ((PostRequest) RequestFactory.buildRequestWithHeaders(url, map, map2).tag(((BaseViewModel) viewModel).requestTag)).execute(new LiveDataCallback(result));
        } else {
            // A GET with no parameter map is sent directly through OkGo with this callback.
            // Otherwise the parent builds and sends the request.
            if (map == null) {
                ((GetRequest) OkGo.get(url).tag(((BaseViewModel) viewModel).requestTag)).execute(new LiveDataCallback(result));
            } else {
                super.request(url, map, map2, result);
            }
        }
    }

    public class LiveDataCallback extends StringCallback {
        public SingleLiveEvent<String> liveData;

        public LiveDataCallback(SingleLiveEvent<String> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String responseString = null;
            try {
                responseString = response.body();
                if (liveData != null) {
                    liveData.postValue(responseString);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (liveData != null) {
                    liveData.postValue(JsonUtils.formatError("onSuccess Exception"));
                }
            }
        }

        @Override
        public void onCacheSuccess(Response<String> response) {
            // Cached responses are delivered exactly as fresh ones are.
            onSuccess(response);
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            try {
                Throwable throwable = response.getException();
                // The error text defaults to the response's toString and is replaced by the
                // exception message when that message is not empty. For example, a message
                // "timeout" is posted as formatError("timeout"). If there is no exception, the
                // failure is caught and "onError Exception" is posted.
                String body = response.toString();
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    body = throwable.getMessage();
                }
                body = JsonUtils.formatError(body);
                if (liveData != null) {
                    liveData.postValue(body);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (liveData != null) {
                    liveData.postValue(JsonUtils.formatError("onError Exception"));
                }
            }
        }
    }
}
