/*
 * Web view screen for one news item: it reads newsId from the intent, appends it to the page URL,
 * and exposes that id and a back action to page script under the name "android".
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.web.WebViewActivity;

public class UserNewsDetailsActivity extends WebViewActivity {

    public String newsId;

    @Override
    public int getWebSceneTag() {
        return 198382;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        newsId = intent.getStringExtra("newsId");
        if (TextUtils.isEmpty(newsId)) {
            // finish() does not return early, so pageType is still set below even when the id is
            // missing.
            finish();
        }
        pageType = "news";
    }

    @Override
    public void addJsInterface() {
        ((RsWebViewBinding) binding).webView.addJavascriptInterface(new NewsJsInterface(), "android");
    }

    @Override
    public void loadUrl2() {
        ((RsWebViewBinding) binding).webView.loadUrl(url + "?newsId=" + newsId);
    }

    public class NewsJsInterface {
        @JavascriptInterface
        public String getNewsId() {
            return newsId;
        }

        @JavascriptInterface
        public void popView() {
            goBack();
        }
    }
}
