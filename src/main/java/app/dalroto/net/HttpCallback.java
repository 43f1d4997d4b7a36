/*
 * Listener for one HTTP request; ResponseDispatcher reports each finished call through exactly one
 * of onError, onHttpResponse or onSuccess.
 */
package app.dalroto.net;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public abstract class HttpCallback {

        public abstract void onStart(Request request);

        // 请求失败（网络异常）
        public abstract void onError(Request request, IOException e);

        // 响应不成功，或读取响应内容失败
        public abstract void onHttpResponse(final Response response, int code);

        // 响应结果
        public abstract void onSuccess(String body);
    }
