/*
 * Callbacks that WebChromeClientAdapter delegates to. The boolean methods replace the platform
 * handling and their result goes back to the WebView. onProgressChanged and onReceivedTitle are
 * notifications sent after the platform's own handling.
 */
package app.webview;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebChromeListener {

    boolean onJsAlert(WebView view, String url, String message, JsResult result);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams params);
}
