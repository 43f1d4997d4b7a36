/*
 * Static helpers that prepare a WebView for the app's pages. They turn on cookie acceptance,
 * including third-party cookies, and a broad set of WebSettings. They also give the view hardware
 * layering, no overscroll, consumed long-presses and a download handler that asks for confirmation
 * first. Each helper returns early on a null WebView, and the two that return a value return null
 * in that case. None depends on another.
 */
package app.webview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.cache.DownloadUtil;
import app.dialog2.MaterialHintDialog;
import app.widget.dialog.OnConfirmListener;

import com.zenraren.cms.hnsrst.MainActivity;

public final class WebViewHelper {

    public static CookieManager getCookieManager(final WebView webView){
        if(webView==null){
            return null;
        }
        // CookieManager is a process-wide singleton, so accepting cookies affects every WebView in
        // the app. Only the third-party setting applies to this one view.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        return cookieManager;
    }

    public static WebSettings configureSettings(final WebView webView){
        if(webView==null){
            return null;
        }
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        // Safe Browsing is enabled only from API 26, where the method exists.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            settings.setSafeBrowsingEnabled(true);
        }
        // Compatibility mode lets a secure page load some plain-HTTP sub-resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // Long.MAX_VALUE as the size sets no app-imposed limit on the app cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setGeolocationEnabled(true);


        return settings;
    }

    public static void setupWebView(final WebView webView){
        if(webView == null) return;

        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webView.setLongClickable(true);
        // Returning true consumes every long click, which stops the WebView's default long-press
        // handling such as text selection, although the view stays long-clickable.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            // Nothing is downloaded until the user confirms. Only the URL is used; user agent,
            // disposition, MIME type and length are ignored.
            @Override public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Context context = webView.getContext();
                MaterialHintDialog dialog = new MaterialHintDialog(context);
                dialog.showMessage("是否允许下载该文件？", new OnConfirmListener() {
                    @Override public void onConfirm() {
                        // The id is stored in the static MainActivity.downloadId, so each
                        // confirmed download overwrites the previous id.
                        MainActivity.downloadId = DownloadUtil.download(webView.getContext(), url);
                    }
                });
            }
        });
    }
}
