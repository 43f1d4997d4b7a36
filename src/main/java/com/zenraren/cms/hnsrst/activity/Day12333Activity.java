/*
 * Shows a web page whose URL comes from the launching intent, under a title bar that has a back
 * icon and no centre title.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;
import android.view.View;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;
import com.zenraren.cms.hnsrst.web.WebViewActivity;

public class Day12333Activity extends WebViewActivity {

    @Override
    public void handleIntent(Intent intent) {
        // super runs first, so the url extra assigned next is the value that remains.
        super.handleIntent(intent);
        url = intent.getStringExtra("url");
    }

    @Override
    public int getWebSceneTag() {
        return 198364;
    }

    @Override
    public void initViews() {
        ((WebViewModel) viewModel).initTitleBar(R.drawable.back, "");
        ((WebViewModel) viewModel).setStatusBarHeight(0);
        ((RsWebViewBinding) binding).titleBar.tvCenter.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        loadUrl2();
    }
}
