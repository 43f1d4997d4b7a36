/*
 * WebViewClient that forwards loading and navigation events to an optional WebViewClientListener.
 * Resource loads, page start and finish, and errors are notifications: super runs first, then the
 * listener. SSL errors, request interception and URL overrides are delegated outright when a
 * listener exists, so its return value becomes the WebView's answer. They fall back to super only
 * when there is no listener.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

public final class WebViewClientAdapter extends WebViewClient {
    /**
     * Can be null, in which case every event gets the default WebViewClient behaviour.
     */
    public final WebViewClientListener listener;

    public WebViewClientAdapter(WebViewClientListener listener) {
        this.listener = listener;
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if(listener != null){
            listener.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(listener != null){
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(listener != null){
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(listener != null){
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * With a listener, super is not called, so the SslErrorHandler is left to the listener; with no
     * listener, super handles it and cancels the request.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if(listener != null){
            listener.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A listener that returns null lets the WebView load the URL normally, the same as super.
        if(listener != null){
            return listener.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With a listener, true stops the WebView from loading the URL and false lets it proceed.
        if(listener == null){
            return super.shouldOverrideUrlLoading(view, url);
        }
        return listener.shouldOverrideUrlLoading(view, url);
    }
}
