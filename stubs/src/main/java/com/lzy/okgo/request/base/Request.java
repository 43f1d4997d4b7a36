// Stand-in for OkGo 3.x's request.base.Request (the library is not served): a request being
// built (tag, cache mode, headers, params) and sent by execute() through OkGo's OkHttp client,
// with the callback run on the main thread and OkGo's own cache used as the cache mode says.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.CacheStore;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode;
    /**
     * There is no cacheTime(long) setter, unlike OkGo's Request, so the value taken from OkGo's
     * settings in the constructor always stays.
     */
    protected long cacheTime;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        cacheMode = okGo.getCacheMode();
        cacheTime = okGo.getCacheTime();
        headers.put(okGo.getCommonHeaders());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) params(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    /** The url with every param in its query: the key of this request's cached reply. */
    public String getCacheKey() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) return url;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        return builder.build().toString();
    }

    protected okhttp3.Request.Builder newBuilder(String requestUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        return builder;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callback.onStart(this);
            Call call;
            try {
                call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
            } catch (Throwable t) {
                deliverError(main, callback, Response.error(false, null, null, t));
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverError(main, callback, Response.error(false, call, null, e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        deliverError(main, callback, Response.error(false, call, response,
                                new HttpException(code, response.message())));
                        return;
                    }
                    T body;
                    try {
                        body = callback.convertResponse(response);
                    } catch (Throwable t) {
                        deliverError(main, callback, Response.error(false, call, response, t));
                        return;
                    }
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        CacheStore.put(OkGo.getInstance().getContext(), getCacheKey(), body);
                    }
                    Response<T> success = Response.success(false, body, call, response);
                    main.post(() -> {
                        callback.onSuccess(success);
                        callback.onFinish();
                    });
                }
            });
        });
    }

    private void deliverError(Handler main, AbsCallback<T> callback, Response<T> error) {
        Object cached = null;
        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            cached = CacheStore.get(OkGo.getInstance().getContext(), getCacheKey(), cacheTime);
        }
        if (cached != null) {
            Response<T> fromCache = Response.success(true, (T) cached, error.getRawCall(), error.getRawResponse());
            main.post(() -> {
                callback.onCacheSuccess(fromCache);
                callback.onFinish();
            });
        } else {
            main.post(() -> {
                callback.onError(error);
                callback.onFinish();
            });
        }
    }
}
