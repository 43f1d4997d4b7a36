/*
 * Thin delegate to RequestFactory.post; the raw HashMap is passed through unchanged.
 */
package framework.common.http.request;

import app.lib.net.callback.RequestFactory;

import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

/**
 * Form POST request of the account screens; the same request RequestFactory builds.
 */
public class HttpHelper {

    public static PostRequest<String> post(String url, HashMap params) {
        return RequestFactory.post(url, params);
    }
}
