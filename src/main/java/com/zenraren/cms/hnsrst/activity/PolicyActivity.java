/*
 * Web page screen that reuses WebViewActivity for loading and exposes a JavaScript object named
 * "android", whose popView lets the page trigger goBack. Event 1 carries a new address as a
 * String, which is stored in url and loaded with loadUrl2; null data is ignored.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import app.log.AppLogger;

import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.web.WebViewActivity;

public class PolicyActivity extends WebViewActivity {

    public static final int firstIndex = 0;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public int getWebSceneTag() {
        return 198377;
    }

    @Override
    public void initJsBridge() {
        ((RsWebViewBinding) binding).webView.addJavascriptInterface(new PolicyJsBridge(), "android");
    }

    @Override
    public void loadContent() {
        super.loadContent();
    }

    @Override
    public void handleEvent(int event, Object data) {
        if (event == 1) {
            if (data == null) return;
            url = (String) data;
            AppLogger.log(3, "当前url", url);
            loadUrl2();
        }
    }

    public class PolicyJsBridge {

        @JavascriptInterface
        public void popView() {
            goBack();
        }
    }
}
