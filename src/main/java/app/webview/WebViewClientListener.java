/*
 * Callbacks that WebViewClientAdapter delegates to. A non-null shouldInterceptRequest result
 * replaces the network response, onReceivedSslError receives the SslErrorHandler to proceed or
 * cancel, and shouldOverrideUrlLoading returns true to block navigation. The remaining methods are
 * notifications.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebViewClientListener {

    void onLoadResource(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    boolean shouldOverrideUrlLoading(WebView view, String url);
}
