/*
 * Sends JSON bodies as POST requests through one shared OkHttp client. request builds the request,
 * tells the callback it is starting and enqueues the call with a ResponseDispatcher that holds
 * this requester and the callback. The client and a main-looper Handler are made in the private
 * constructor, which runs once, when InstanceHolder.instance is first read.
 */
package com.elvinex.dalroto.net;

import android.os.Handler;
import android.os.Looper;

import app.dalroto.net.HttpCallback;
import app.dalroto.net.ResponseDispatcher;
import app.dalroto.net.RetryInterceptor;
import app.dalroto.util.Logger2;

import com.elvinex.dalroto.api.DALROTO;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 使用OkHttp发起请求
 */
public class OkHttpRequester {
    public static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    /**
     * This is null until InstanceHolder.instance is first read, so request has to be reached
     * through that instance.
     */
    public static OkHttpClient client;
    /**
     * This is read once when the class loads, so DALROTO.setTime_out only takes effect if it runs
     * before the first request.
     */
    public static final int timeoutSeconds = DALROTO.getTime_out();

    private OkHttpRequester() {
        // One timeout value covers connect, read and write, and RetryInterceptor is constructed
        // with 2.
        client = new OkHttpClient().newBuilder()
                .addInterceptor(new RetryInterceptor(2))
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static class InstanceHolder {
        public final static OkHttpRequester instance = new OkHttpRequester();
    }

    public void request(String url, String params, final HttpCallback callback) {
        HttpMethod method = HttpMethod.POST;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Logger2.logInfo("RequestUrl:" + url);
        Logger2.logInfo("RequestParams:" + params);
        if (method == HttpMethod.GET) {
            builder.get();
        } else if (method == HttpMethod.POST) {
            RequestBody body;
            // params goes out unchanged with the JSON media type; a null string fails here, before
            // onStart is called.
            body = RequestBody.create(jsonType, params);
            builder.post(body);
        }
        final Request request = builder.build();
        // onStart runs on the caller's thread before the call is enqueued. The result arrives only
        // through ResponseDispatcher, never as a return value.
        callback.onStart(request);//触发回调
        Call call = client.newCall(request);
        call.enqueue(new ResponseDispatcher(this, callback));
    }

    public Handler mainHandler;

    public enum HttpMethod {
        GET,
        POST
    }
}
