/*
 * Fragment counterpart of WebViewActivity, reusing its configureSettings. initArguments reads url
 * and type. initData applies settings, cookies and both adapters before subscribing to urlEvent
 * under code 1, and the looked-up address returns in onLiveDataChanged, where it is loaded
 * directly. Unlike the activity there is no fetchDetails branch, and pageExtra travels with the
 * lookup. The web view is stopped and destroyed together with the fragment's view.
 */
package com.zenraren.cms.hnsrst.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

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
import com.zenraren.cms.hnsrst.base.BaseFragment;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.model.WebModel;
import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;

/**
 * Fragment that shows one web page in the rs_web_view layout: the argument url, or, when a
 * pageType is set, the URL the server gives for it (getFooterUrl with pageExtra as mobile id).
 * Order after the view is made: initView, then the web view's setup, observeViewModel, initViews
 * and loadContent.
 */
public abstract class WebViewFragment extends BaseFragment<ViewDataBinding, BaseViewModel>
        implements WebViewClientListener, WebChromeListener {

    public String url;
    public String pageType;
    /**
     * Not read from the arguments; it stays null unless a subclass assigns it before initData
     * runs.
     */
    public String pageExtra;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return R.layout.rs_web_view;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initArguments(Bundle bundle) {
        url = bundle.getString("url");
        pageType = bundle.getString("type");
    }

    @Override
    public BaseViewModel createViewModel() {
        return createWebViewModel();
    }

    public WebViewModel createWebViewModel() {
        // Each fragment gets its own WebViewModel over a fresh WebModel.
        return new WebViewModel(BaseApplication.application, new WebModel());
    }

    public WebView webView() {
        // binding is typed ViewDataBinding, so this cast only holds while the layout stays
        // rs_web_view.
        return ((RsWebViewBinding) binding).webView;
    }

    @Override
    public void initData() {
        // The returned settings are not kept here; they stay reachable through
        // webView().getSettings().
        WebViewActivity.configureSettings(webView());
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView(), true);
        webView().setWebViewClient(new WebViewClientAdapter(this));
        webView().setWebChromeClient(new WebChromeClientAdapter(webView(), this));
        // The observer is registered before loadContent sends the lookup, so the reply always has
        // a subscriber.
        observeViewModel();
        initViews();
        loadContent();
    }

    public void observeViewModel() {
        if (viewModel instanceof WebViewModel) {
            ((WebViewModel) viewModel).urlEvent.observe(this, new AfObserver(1, this));
        }
    }

    public void initViews() {
    }

    /**
     * The page of pageType when one is set, else url.
     */
    public void loadContent() {
        // A pageType with a view model that is not a WebViewModel falls through to the url branch.
        // A null or empty url then loads nothing.
        if (!TextUtils.isEmpty(pageType) && viewModel instanceof WebViewModel) {
            ((WebViewModel) viewModel).requestFooterUrl(pageType, pageExtra);
        } else if (!TextUtils.isEmpty(url)) {
            webView().loadUrl(url);
        }
    }

    /**
     * 1: the URL of pageType arrived.
     */
    @Override
    public void onLiveDataChanged(int code, Object value) {
        // Code 1 matches the AfObserver created in observeViewModel. Any other code or a null
        // value is ignored, and the cast assumes a String.
        if (code == 1 && value != null) {
            url = (String) value;
            webView().loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown is tied to the view rather than to the fragment, because the web view belongs
        // to the binding of this view.
        if (binding != null) {
            webView().stopLoading();
            webView().destroy();
        }
        super.onDestroyView();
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
        // Any certificate error cancels that load without asking the user.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the web view follow every navigation itself.
        return false;
    }

    // WebChromeListener

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // True means the dialog is handled here; the callback must later confirm or cancel result,
        // and the page's script waits until it does.
        new MaterialHintDialog(view.getContext()).showMessage(message, new JsResultCallback(this, result));
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new MaterialHintDialog(view.getContext()).showMessage(message, new JsResultCallback(this, result));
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
        // False tells the web view that valueCallback will not be called.
        return false;
    }

    /**
     * Confirms the page's dialog on the dialog's confirm button, cancels it otherwise.
     */
    public static class JsResultCallback implements DialogResultCallback {
        public final Fragment fragment;
        public final JsResult result;

        public JsResultCallback(Fragment fragment, JsResult result) {
            this.fragment = fragment;
            this.result = result;
        }

        @Override
        public void onResult(int which, Object... args) {
            if (which == 1) {
                // Each branch settles the JsResult exactly once, so the page's script resumes
                // either way.
                result.confirm();
            } else {
                result.cancel();
            }
        }
    }
}
