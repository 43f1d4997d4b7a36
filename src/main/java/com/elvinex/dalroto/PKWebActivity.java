/*
 * Hosts one web flow. onCreate reads the page address from the "pk_url" extra and colors the
 * status bar, toolbar, title and back arrow from the strings kept in DALROTO. It then loads the
 * page with JavaScript, zoom and DOM storage on. UrlLoadClient keeps each intercepted link inside
 * this WebView and records whether it targets a card page, and ProgressChromeClient drives the
 * progress bar and toolbar title. The bindCardPage flag, written by the client and read by both
 * back handlers, decides whether back steps through history or leaves the activity.
 */
package com.elvinex.dalroto;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.dalroto.util.Logger2;

import com.elvinex.dalroto.api.DataCallBack;
import com.elvinex.dalroto.api.DALROTO;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.utils.StateViewUtil;

/**
 * Shows the SDK's web pages in a WebView, styled with the colors held by DALROTO. The static
 * instance field keeps the last created activity so DALROTO.closeDALROTO can finish it.
 */
public class PKWebActivity extends AppCompatActivity implements View.OnClickListener {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleView;
    public String url = "";
    public ImageView backIcon;
    public RelativeLayout toolbar;
    /**
     * UrlLoadClient sets this on each intercepted navigation: true when the target contains either
     * card path, false for any other target. onClick and onKeyDown read it.
     */
    public boolean bindCardPage = false;//是否处于银行卡识别页面

    public static DataCallBack callBack;

    /**
     * Each onCreate overwrites this field, so with two of these activities alive only the newer
     * one is reachable. DALROTO.closeDALROTO checks isFinishing before finishing it.
     */
    public static PKWebActivity instance;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so colors set
        // through DALROTO must be hex values such as "#666F78".
        StateViewUtil.setSVColor(this, Color.parseColor(DALROTO.getInstance().getmTitleColor()));
        // A light state from EsscSDK clears every system UI flag, which keeps light status bar
        // icons. Otherwise dark icons are requested for a light bar.
        if (EsscSDK.getInstance().getStateLight()) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // A missing extra leaves url null, and the TextUtils.isEmpty check below treats null the
        // same as an empty string.
        try {
            url = getIntent().getStringExtra("pk_url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar = findViewById(R.id.rl_toolbar);
        backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.pk_web_content);
        toolbar.setBackgroundColor(Color.parseColor(DALROTO.getInstance().getmTitleColor()));
        titleView.setTextColor(Color.parseColor(DALROTO.getInstance().getmTextColor()));
        // The back icon color is null unless setTitleAttr supplied one, so the arrow keeps its
        // drawable color by default. The title and text colors always have defaults.
        if (null != DALROTO.getInstance().getmBackIconColor()) {
            backIcon.setColorFilter(Color.parseColor(DALROTO.getInstance().getmBackIconColor()));
        }
        // Without an address only the toast appears. No settings or clients are applied, so the
        // title and progress bar are never updated.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(PKWebActivity.this, "数据加载异常，请重试！", Toast.LENGTH_SHORT).show();
        } else {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
            settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            settings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
            settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
            settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
            settings.setDomStorageEnabled(true);//支持DOM Storage
            webView.loadUrl(url);
            webView.setWebViewClient(new UrlLoadClient());
            webView.setWebChromeClient(new ProgressChromeClient());
        }
        // This is set last, so closeDALROTO only sees an activity whose views are already bound.
        instance = this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is hidden at 100 and nothing here shows it again. Later navigations still
            // set the progress value but stay invisible.
            progressBar.setProgress(newProgress);
            // Logs every progress tick, not only the final one.
            Logger2.logError("进度=" + newProgress);
            if (newProgress == 100) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The toolbar text follows the title of whichever page the WebView last reported.
            titleView.setText(title);
        }
    }

    public class UrlLoadClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The target is reloaded into the same view, and true cancels the original navigation,
            // so links never leave this WebView.
            String url = request.getUrl().toString();
            view.loadUrl(url);
            // Matching is by substring anywhere in the full URL, so a query string that contains
            // one of these paths also sets the flag.
            if (url.contains("/hnh5sign/BindCard/bindCardJump")
                    || url.contains("/hnh5sign/cardFace/cardFaceJump")) {
                bindCardPage = true;
            } else {
                bindCardPage = false;
            }
            return true;
        }

        /**
         * This is the String form of the callback, which older platform versions call; it applies
         * the same rule. Here the flag is set before loading, the reverse of the request form, and
         * the result is the same.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("/hnh5sign/BindCard/bindCardJump")
                    || url.contains("/hnh5sign/cardFace/cardFaceJump")) {
                bindCardPage = true;
            } else {
                bindCardPage = false;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onClick(View v) {
        // The arrow finishes the activity on a card page or when there is no history; otherwise it
        // goes back one page. For example, after page A and then page B, a tap returns to A, but
        // on the card page it closes at once.
        if (v.getId() == R.id.iv_back) {
            if (bindCardPage || !webView.canGoBack()) {
                this.finish();
            } else {
                webView.goBack();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back only when history exists and the current page is not a
        // card page. Every other case falls to the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (!bindCardPage) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length >= 1) {
            int grantResult = grantResults[0];
            boolean granted = (grantResult == PackageManager.PERMISSION_GRANTED);
            if (!granted) {

            }
        }

    }

}
