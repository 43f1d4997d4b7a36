// Stand-in for OkGo 3.x's HttpLoggingInterceptor (the library is not served): logs each request
// and reply at the chosen detail (NONE, BASIC, HEADERS, BODY) to a java.util.logging logger.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private static final long MAX_BODY = 64 * 1024;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("printLevel == null");
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(request);
        log("--> " + request.method() + ' ' + request.url());
        if (level != Level.BASIC) {
            log(request.headers().toString());
            RequestBody body = request.body();
            // Any request body up to 64 KB is logged here whatever its content type, while OkGo's
            // interceptor prints only plain-text bodies and notes binary ones as omitted.
            if (level == Level.BODY && body != null && body.contentLength() <= MAX_BODY) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                log(buffer.readString(StandardCharsets.UTF_8));
            }
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
        if (level != Level.BASIC) {
            log(response.headers().toString());
            // The reply body is logged as text whatever its type, capped at 64 KB, while OkGo
            // prints only plain-text reply bodies.
            if (level == Level.BODY && response.body() != null) log(response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
