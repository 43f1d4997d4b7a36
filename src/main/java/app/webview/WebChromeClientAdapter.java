/*
 * WebChromeClient that forwards page events to an optional WebChromeListener. For JavaScript
 * alert, confirm and prompt dialogs and for the file chooser, the listener replaces the platform
 * behaviour, and its return value decides whether the event counts as handled. With no listener,
 * super runs instead. Progress and title updates always call super first and then notify the
 * listener if present. Each progress update also enables CrashReport's JavaScript monitoring on
 * the stored webView and logs whether that succeeded.
 */
package app.webview;

import android.net.Uri;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.bugly.crashreport.CrashReport;

import app.log.AppLogger;

public final class WebChromeClientAdapter extends WebChromeClient {
    public final WebView webView;
    /**
     * Can be null. Every callback checks it before use.
     */
    public final WebChromeListener listener;

    public WebChromeClientAdapter(WebView webView, WebChromeListener listener) {
        this.webView = webView;
        this.listener = listener;
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if(listener == null){
            return super.onJsAlert(view, url, message, result);
        }
        return listener.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if(listener == null){
            return super.onJsConfirm(view, url, message, result);
        }
        return listener.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if(listener == null){
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        return listener.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Runs on every progress step, not once per page. It targets the WebView given to the
        // constructor, not the view argument.
        boolean status = CrashReport.setJavascriptMonitor(webView, true);
        AppLogger.log(Log.DEBUG, "Javascript异常监控", String.valueOf(status));
        if(listener != null){
            listener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(listener != null){
            listener.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A listener that returns true takes over filePathCallback and must eventually deliver a
        // result or null through it.
        if(listener == null){
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return listener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

}
