/*
 * Shows a web page with the title bar visible and no status-bar padding, and loads one fixed
 * portal page. Every link the page tries to follow opens in a new Day12333Activity, which receives
 * the link in its "url" extra, instead of loading in place.
 */
package com.zenraren.cms.hnsrst.fragment;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zenraren.cms.hnsrst.activity.Day12333Activity;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;
import com.zenraren.cms.hnsrst.web.WebViewFragment;

/**
 * 12333：页面内的链接在新页面中打开
 */
public class Day12333Fragment extends WebViewFragment {

    @Override
    public void initViews() {
        ((WebViewModel) viewModel).setBarVisibility(View.VISIBLE);
        ((WebViewModel) viewModel).setStatusBarHeight(0);
    }

    @Override
    public void loadContent() {
        url = "http://12333.portal.example/rstwx/infomationController.do?wxInfoIndexTwo=wx";
        ((RsWebViewBinding) binding).webView.loadUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The isAdded and activity check stops startActivity from being called on a detached
        // fragment. Returning true in either case keeps the web view from loading the link itself.
        if (isAdded() && activity != null){
            startActivity(new Intent(activity, Day12333Activity.class).putExtra("url", url));
        }
        return true;
    }

    @Override
    public int getSceneTag() {
        return 199069;
    }

}
