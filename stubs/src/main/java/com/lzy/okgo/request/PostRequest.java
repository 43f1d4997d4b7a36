// Stand-in for OkGo 3.x's PostRequest (the library is not served): params go in a form body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        // Params always go into a form body here, while OkGo's PostRequest can also send upString,
        // upJson or file parts.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) body.add(e.getKey(), e.getValue());
        return newBuilder(url).post(body.build()).build();
    }
}
