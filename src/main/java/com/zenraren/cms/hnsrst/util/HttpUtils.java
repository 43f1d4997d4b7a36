/*
 * doJsonGet and doJsonPost build an OkHttp request and run it synchronously in execute, which
 * turns every failure into an empty string. post hands a form request off to RequestFactory.
 */
package com.zenraren.cms.hnsrst.util;

import android.app.Activity;
import android.content.Context;

import app.lib.net.callback.RequestFactory;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking JSON calls of the older screens (run them off the main thread) and their form POST.
 * They go through OkGo's client, so hosts resolve the same way as every other request.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static PostRequest<String> post(String url, HashMap<String, String> params) {
        return RequestFactory.post(url, params);
    }

    /**
     * Returns the reply body, or "" when the call fails or the server answers with an error code.
     */
    public static String doJsonGet(String url, Context context) {
        return execute(new Request.Builder().url(url).get().build());
    }

    public static String doJsonPost(String url, String json, Activity activity) {
        // A null json is sent as an empty body with the JSON media type.
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        return execute(new Request.Builder().url(url).post(body).build());
    }

    private static String execute(Request request) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // try-with-resources closes the response, so the body is read into a string before
        // returning.
        try (Response response = client.newCall(request).execute()) {
            // isSuccessful covers codes 200 to 299; anything else, such as 404, yields "".
            if (!response.isSuccessful() || response.body() == null) {
                return "";
            }
            return response.body().string();
        } catch (Exception e) {
            return "";
        }
    }
}
