/*
 * Shows the policy-and-regulations pages in a WebView and opens every link the user taps in
 * Day12333Activity, so this WebView itself only ever shows the pages loaded from code.
 * onCreateView loads a fixed portal page. initWebView can replace that page with a URL fetched
 * from the server, using a worker thread and a Handler to return to the UI thread.
 */
package com.zenraren.cms.hnsrst.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.Day12333Activity;
import com.zenraren.cms.hnsrst.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 政策法规
 */
public class ZcfgFragment extends Fragment {
    private static final String TAG = "ZcfgFragment";
    private WebView webView;
    private String result;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = (View)inflater.inflate(R.layout.fragment_zcfg, container, false);
        webView = (WebView) view.findViewById(R.id.zcfg_webview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }
        // The first page is fixed and needs no server round trip.
        webView.loadUrl("http://portal.example/rstwx/infomationController.do?wxInfoIndexTwo=wx");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true after starting the activity keeps this WebView on its current page;
            // the tapped URL travels under the "url" extra.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //所有链接都在新界面中打开
                Intent intent = new Intent(getActivity(), Day12333Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
        });
        return view;
    }

    //根据用户想要浏览的内容初始化加载Url
    public void initWebView(String type) {
        // Bound to the calling thread, so initWebView must be called on the UI thread and after
        // onCreateView has set webView.
        handler = new Handler();

        final Map paramMap = new HashMap();
        paramMap.put("type", type);

        new Thread() {
            @Override
            public void run() {
                // Unlike the news fragment, this request sends only "type" and no device id.
                result = HttpUtils.doJsonPost("http://203.0.113.10:9099/app/data/getFooterUrl", JSON.toJSONString(paramMap),null);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // The response is expected as {"entity": {"url": ...}}; a missing level at
                        // any point leaves the current page unchanged, and an "error" field gets
                        // no special handling.
                        if (jsonObject == null || jsonObject.get("entity") == null) return;
                        String entitys = jsonObject.get("entity").toString();
                        jsonObject = JSONObject.parseObject(entitys);
                        if (jsonObject == null || jsonObject.get("url") == null) return;
                        result = jsonObject.get("url").toString();
                        // Replaces the fixed page, and links on the new page still open in
                        // Day12333Activity.
                        webView.loadUrl(result);
                    }
                });
            }
        }.start();
    }
}
