/*
 * Web page for the news section. Before the base WebViewFragment loads content, pageType is set to
 * "xwdt" and pageExtra to the device id. A JavaScript bridge named "android" lets the page read
 * its saved column list from the "catalog" preference and write a new one back. Links containing
 * the fragment's own url stay with the base handling. Any other link opens PolicyStatuteActivity
 * with isHome set to true and the link in "url".
 */
package com.zenraren.cms.hnsrst.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.support.SharedPrefs2;
import app.util2.AppUtils;

import com.zenraren.cms.hnsrst.activity.PolicyStatuteActivity;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.web.WebViewFragment;

import app.log.AppLogger;

/**
 * js调用：addJavascriptInterface
 */
public class HomeFragment extends WebViewFragment {

    /**++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *
     *  -----------------------------------fragment页面初始化-----------------------------------
     *
     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++**/
    @Override
    public void initViews() {
        ((RsWebViewBinding) binding)
                .webView
                .addJavascriptInterface(new CatalogJsInterface(), "android");
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        pageType = "xwdt";
        // The device id is read once here. loadContent reads it again if it was empty at this
        // point, so a late-available id is still sent.
        pageExtra = AppUtils.getDeviceId();
    }

    @Override
    public void loadContent() {
        if (TextUtils.isEmpty(pageExtra)) {
            pageExtra = AppUtils.getDeviceId();
        }
        super.loadContent();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The check uses the url field, not the parameter. Any link whose text contains the page's
        // own address, including ones with extra path or query parts, goes to the base handler.
        if (url.contains(this.url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (isAdded() && activity != null){
            startActivity(new Intent(activity, PolicyStatuteActivity.class).putExtra("isHome", true).putExtra("url", url));
        }
        return true;
    }

    /**++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *
     *  -----------------------------------fragment生命周期-----------------------------------
     *
     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++**/
    @Override
    public void onResume() {
        super.onResume();
    }

    /**++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *
     *  ===================================js交互接口===================================
     *
     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++**/

    /**
     * 新闻栏目js交互
     */
    public class CatalogJsInterface {
        /**
         * Called from page script through the "android" bridge. Returns an empty string until
         * savecatalog has stored a value.
         */
        @JavascriptInterface
        public String getcatalog() {
            AppLogger.log(3, "新闻栏目", "js读取栏目");

            return (String) SharedPrefs2.getPreference(activity, "catalog", "");
        }

        @JavascriptInterface
        public void savecatalog(String catalog) {
            AppLogger.log(3, "新闻栏目", "栏目保存成功");
            // Stores the page-supplied string exactly as given and overwrites any earlier value.
            // The next getcatalog call returns it.
            SharedPrefs2.putPreference(activity, "catalog", catalog);
        }
    }

    @Override
    public int getSceneTag() {
        return 198378;
    }
}
