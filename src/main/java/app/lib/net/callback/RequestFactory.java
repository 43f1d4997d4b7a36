/*
 * Every public method builds one OkGo form POST for url, and nothing is sent here. postWithParams,
 * create and buildRequest are plain aliases of post, and buildRequestWithHeaders adds headers to
 * the same kind of request.
 */
package app.lib.net.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

/**
 * Builds the app's form POST requests through OkGo; callers add the tag and execute them.
 */
public class RequestFactory {

    public static PostRequest<String> post(String url, Map<String, String> params) {
        PostRequest<String> request = OkGo.<String>post(url);
        // A null map leaves the request with no form parameters.
        if (params != null) {
            request.params(params);
        }
        return request;
    }

    public static PostRequest<String> postWithParams(String url, Map<String, String> params) {
        return post(url, params);
    }

    public static PostRequest<String> create(String url, Map<String, String> params) {
        return post(url, params);
    }

    public static PostRequest<String> buildRequest(String url, Map<String, String> params) {
        return post(url, params);
    }

    public static PostRequest<String> buildRequestWithHeaders(String url, Map<String, String> params, Map<String, String> headers) {
        PostRequest<String> request = post(url, params);
        // Headers are set after the parameters; a null map adds none, and each entry is set by
        // name in the map's iteration order.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.headers(header.getKey(), header.getValue());
            }
        }
        return request;
    }
}
