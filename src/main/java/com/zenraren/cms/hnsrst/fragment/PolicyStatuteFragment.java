/*
 * Shows the policy and regulations web page; any link loaded in it opens in PolicyStatuteActivity,
 * with the URL passed as the "url" extra.
 */
package com.zenraren.cms.hnsrst.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zenraren.cms.hnsrst.activity.PolicyStatuteActivity;
import com.zenraren.cms.hnsrst.web.WebViewFragment;

/**
 * 政策法规
 */
public class PolicyStatuteFragment extends WebViewFragment {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isAdded() && activity != null) {
            startActivity(new Intent(activity, PolicyStatuteActivity.class).putExtra("url", url));
        }
        // Returning true stops the WebView from loading the URL itself, even when the fragment is
        // detached and nothing is started.
        return true;
    }

    @Override
    public int getSceneTag() {
        return 199068;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        // Set after super.initArguments so this page type is the value left in place.
        pageType = "zcfg";
    }

    @Override
    public void initViews() {

    }

}
