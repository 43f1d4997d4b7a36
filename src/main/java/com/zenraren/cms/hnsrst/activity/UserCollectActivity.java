/*
 * Shows the user's collected items in the inherited web view, with its own page type and a script
 * bridge named "android" whose popView lets the page call goBack.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.web.WebViewActivity;

public class UserCollectActivity extends WebViewActivity {

    @Override
    public int getWebSceneTag() {
        return 198380;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Set after super.handleIntent, so this value wins over anything the base class assigns.
        pageType = "wdsc";
    }

    @Override
    public void addJsInterface() {
        ((RsWebViewBinding) binding).webView.addJavascriptInterface(new CollectJsInterface(), "android");
    }

    public class CollectJsInterface {
        @JavascriptInterface
        public void popView() {
            goBack();
        }
    }
}
