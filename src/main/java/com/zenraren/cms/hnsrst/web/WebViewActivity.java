/*
 * Hosts one web page in an activity and feeds it either an address looked up from the server or
 * the url extra. handleIntent reads the extras. initViewModel then configures settings and
 * cookies, installs the client adapters, runs the subclass bridge hooks and subscribes to urlEvent
 * under code 1, so the looked-up address comes back through handleEvent. loadContent chooses
 * between requesting that address, loading url directly and leaving the work to fetchDetails. The
 * activity itself is the listener both adapters forward to. handler and the web view are torn down
 * in onDestroy.
 */
package com.zenraren.cms.hnsrst.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;


import app.base.BaseApplication;
import app.dialog2.MaterialHintDialog;
import app.listener.DialogResultCallback;
import app.webview.WebChromeClientAdapter;
import app.webview.WebChromeListener;
import app.webview.WebViewClientAdapter;
import app.webview.WebViewClientListener;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseImageActivity;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.model.WebModel;
import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;

/**
 * Screen that shows one web page in the rs_web_view layout. With a pageType (extra type) the page
 * is the URL the server gives for that type (getFooterUrl), which arrives in handleEvent(1);
 * otherwise the extra url, loaded by loadContent when isNewsDetails, else by the subclass itself.
 * Subclasses register their JavaScript bridge in one of the addJsInterface/initJsBridge/
 * registerJsInterface hooks and get the page's alerts in onJsAlert.
 */
public abstract class WebViewActivity extends BaseImageActivity<RsWebViewBinding, BaseViewModel>
        implements WebViewClientListener, WebChromeListener {

    /**
     * Set from the extra and overwritten by the looked-up address in handleEvent, so after code 1
     * arrives it holds the address actually loaded.
     */
    public String url;
    public String pageType;
    /**
     * Kept from initSettings so subclasses can change settings after the common configuration has
     * been applied.
     */
    public WebSettings webSettings;
    public CookieManager cookieManager;
    /**
     * Main-thread handler; all of its pending work is dropped in onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.rs_web_view;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void handleIntent(Intent intent) {
        url = intent.getStringExtra("url");
        pageType = intent.getStringExtra("type");
    }

    @Override
    public BaseViewModel createViewModel() {
        // Chain createViewModel, createWebViewModel, createViewModel2; a subclass may override any
        // level. The URL lookup, the urlEvent subscription and the title bar only take effect when
        // the model returned here is a WebViewModel, because each is behind an instanceof check.
        return createWebViewModel();
    }

    public WebViewModel createWebViewModel() {
        return createViewModel2();
    }

    public WebViewModel createViewModel2() {
        return new WebViewModel(BaseApplication.instance, new WebModel());
    }

    @Override
    public int getSceneTag() {
        return getWebSceneTag();
    }

    /**
     * Defaults to page code 0 unless a subclass overrides getPageCode or getWebSceneTag.
     */
    public int getWebSceneTag() {
        return getPageCode();
    }

    public int getPageCode() {
        return 0;
    }

    /**
     * True for a page opened on its url; else the screen fetches its content in fetchDetails.
     */
    public boolean isNewsDetails() {
        // Decides in loadContent whether a screen without a pageType loads url or calls
        // fetchDetails.
        return false;
    }

    /**
     * The web view is set up once the view model is bound, before the init hooks run.
     */
    @Override
    public void initViewModel() {
        super.initViewModel();
        initSettings();
        initWebViewClient();
        webView().setWebChromeClient(new WebChromeClientAdapter(webView(), this));
        addJsInterface();
        initJsBridge();
        registerJsInterface();
        // The code 1 given to the observer is the value handleEvent matches, so the two must
        // change together.
        if (viewModel instanceof WebViewModel) {
            ((WebViewModel) viewModel).urlEvent.observe(this, new AfObserver(1, this));
        }
    }

    @Override
    public void initTitleBar() {
        if (viewModel instanceof WebViewModel) {
            ((WebViewModel) viewModel).initTitleBar(R.drawable.back, "");
        }
    }

    public WebView webView() {
        return binding.webView;
    }

    public void initSettings() {
        webSettings = configureSettings(webView());
        cookieManager = CookieManager.getInstance();
        // Cookies are accepted, including third-party ones for this view, so pages that set
        // cookies from other domains inside it keep them.
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView(), true);
    }

    /**
     * What the H5 pages need: JavaScript, DOM storage and UTF-8 text.
     */
    public static WebSettings configureSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Wide viewport with overview mode lays the page out at its declared viewport width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        return settings;
    }

    public void initWebViewClient() {
        webView().setWebViewClient(new WebViewClientAdapter(this));
    }

    /**
     * Empty hooks, called one after another from initViewModel once the clients are installed.
     */
    public void addJsInterface() {
    }

    public void initJsBridge() {
    }

    public void registerJsInterface() {
    }

    /**
     * The page of pageType when one is set, else url for a page opened on it, else fetchDetails.
     */
    @Override
    public void loadContent() {
        // The pageType test comes first, so a screen with a type always goes to loadWebUrl. A
        // screen with no type goes to loadWebUrl only when isNewsDetails is true; otherwise it
        // goes to fetchDetails.
        if (!TextUtils.isEmpty(pageType) || isNewsDetails()) {
            loadWebUrl();
        } else {
            fetchDetails();
        }
    }

    /**
     * The page of pageType when one is set, else url.
     */
    public void loadWebUrl() {
        // When the view model is not a WebViewModel, a set pageType falls through to loadUrl2 and
        // url is loaded instead. The second argument is null here, whereas the fragment passes
        // pageExtra.
        if (!TextUtils.isEmpty(pageType) && viewModel instanceof WebViewModel) {
            ((WebViewModel) viewModel).requestFooterUrl(pageType, null);
        } else {
            loadUrl2();
        }
    }

    public void loadUrl2() {
        // A null or empty url loads nothing and leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView().loadUrl(url);
        }
    }

    /**
     * 1: the URL of pageType arrived.
     */
    @Override
    public void handleEvent(int what, Object obj) {
        // A code 1 with a null payload skips the load, but the event still reaches both hooks, as
        // every other code does. The cast assumes code 1 always carries a String.
        if (what == 1 && obj != null) {
            url = (String) obj;
            loadUrl2();
        }
        handleMessage(what, obj);
        dispatchEvent(what, obj);
    }

    public void handleMessage(int what, Object obj) {
    }

    public void dispatchEvent(int what, Object obj) {
    }

    /**
     * Back inside the page's history, else closes the screen; safe from the bridge thread.
     */
    public void goBack() {
        // canGoBack, goBack and finish run on the UI thread whatever thread calls goBack.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView().canGoBack()) {
                    webView().goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press with page history is consumed here; every other key goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView().canGoBack()) {
            webView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Queued handler work is cleared before the web view is destroyed, so no runnable reaches
        // it afterwards.
        handler.removeCallbacksAndMessages(null);
        // Skips the teardown when the layout was never bound, since webView() reads through
        // binding.
        if (binding != null) {
            webView().stopLoading();
            webView().destroy();
        }
        super.onDestroy();
    }

    public void fetchDetails() {
    }

    // WebViewClientListener

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels that load; no dialog is shown and the page is not
        // displayed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view follow every navigation itself.
        return false;
    }

    // WebChromeListener

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true tells the web view that the dialog is handled here. The JsResult is then
        // settled by the callback, and the page's script waits until that happens.
        new MaterialHintDialog(view.getContext()).showMessage(message, new ActivityJsResultCallback(this, result));
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // A confirm uses the same dialog; the confirm button answers true to the page and any
        // other result answers false.
        new MaterialHintDialog(view.getContext()).showMessage(message, new ActivityJsResultCallback(this, result));
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // False leaves prompt() to the web view's default handling.
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams params) {
        // False tells the web view that valueCallback will not be called, so no chooser is shown
        // from here.
        return false;
    }

    /**
     * Confirms the page's dialog on the dialog's confirm button, cancels it otherwise.
     */
    public static class ActivityJsResultCallback implements DialogResultCallback {
        public final Activity activity;
        public final JsResult result;

        public ActivityJsResultCallback(Activity activity, JsResult result) {
            this.activity = activity;
            this.result = result;
        }

        @Override
        public void onResult(int which, Object... args) {
            if (which == 1) {
                // Each branch settles the JsResult exactly once, so the waiting script resumes
                // whichever button is used.
                result.confirm();
            } else {
                result.cancel();
            }
        }
    }
}
