/*
 * Shows a page chosen by the server in a WebView, and lets that page start the electronic social
 * security card flow through a JavaScript bridge. When the view is created, initWebView fetches
 * the page URL on a worker thread and loads it on the UI thread. The page calls calldzsbk on the
 * bridge. If a token is saved, this runs goDzsbk, which uses a GetResult thread to fetch the user
 * id and phone, waits for it, and passes the user's details to the DALROTO SDK, initializing the
 * SDK first if needed. The fields result and postResult carry the HTTP responses from worker
 * threads to their readers.
 */
package com.zenraren.cms.hnsrst.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.util.HttpUtils;
import com.zenraren.cms.hnsrst.util.SharedPreferencesUtils;
import com.elvinex.dalroto.api.DataCallBack;
import com.elvinex.dalroto.api.DALROTO;
import com.elvinex.dalroto.api.SDKInitCallBack;
import com.elvinex.dalroto.api.SDKInitResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子社保卡
 */
public class DzsbkFragment extends Fragment {
    private WebView mWebView;
    private static final String TAG = "DzsbkFragment";
    private boolean running = false;
    private String token;
    /**
     * Holds the raw JSON from the URL request first. After the UI thread parses it, it holds the
     * extracted page URL.
     */
    private String result;
    /**
     * Created in initWebView on the calling thread, so posted work runs there. When called from
     * onCreateView, that is the UI thread.
     */
    private Handler handler;
    /**
     * Written by GetResult on its own thread and read in goDzsbk only after join, which makes the
     * write visible. It is null when the request returned nothing.
     */
    String postResult = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dzsbk, container, false);
        mWebView = (WebView) view.findViewById(R.id.dzsbk_webview);
        // setSafeBrowsingEnabled exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebView.getSettings().setSafeBrowsingEnabled(false);
        }
        //获取URL 并加载
        initWebView("dzsbk");

        // It is enough to enable JavaScript, set the client and add the bridge after the request
        // has started. The URL is loaded by a runnable posted to this same UI thread, and that
        // runnable cannot run until onCreateView returns.
        mWebView.getSettings().setJavaScriptEnabled(true); //支持js

        mWebView.setWebViewClient(new WebViewClient()); // 防止webView内的链接跳转时默认会再开启手机本身的网页浏览
        // Exposes JsInteration to page scripts as the global object android, so the page calls
        // android.calldzsbk().
        mWebView.addJavascriptInterface(new JsInteration(), "android");
        return view;
    }

    /**
     * 跳转的电子社保卡的逻辑
     */
    public void goDzsbk() {
        running = true;
        String real_name = (String) SharedPreferencesUtils.getParam(getActivity(), "username", "");
        String user_card_no = (String) SharedPreferencesUtils.getParam(getActivity(), "idNumber", "");
        //得到userId
        JSONObject jsonObject = new JSONObject();
        // The backend looks the user up by ID number under the key zjhm. real_name is not sent
        // here; it is passed to the SDK later.
        jsonObject.put("zjhm", user_card_no);
        GetResult getResult = new GetResult(JSON.toJSONString(jsonObject));
        getResult.start();
        try {
            // join blocks the caller until the request finishes. Bridge methods are called on a
            // WebView background thread, so the UI thread is not the one waiting. If the wait is
            // interrupted, the code goes on and parses whatever postResult holds.
            getResult.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        JSONObject resultJson = postResult == null ? null : JSONObject.parseObject(postResult);
        // The expected reply is {"entity": {"userid": ..., "phone": ...}}. If any part is missing,
        // the flow ends silently and the user gets no message.
        if (resultJson == null || resultJson.get("entity") == null) {
            return;
        }
        String entity = resultJson.get("entity").toString();
        JSONObject entityJson = JSONObject.parseObject(entity);
        if (entityJson == null || entityJson.get("userid") == null || entityJson.get("phone") == null) {
            return;
        }
        String user_id = entityJson.get("userid").toString();
        String phone = entityJson.get("phone").toString();


        Log.e(TAG, "初始化结果：" + DALROTO.isInitSuccess());
        // Both branches pass the same arguments. If the SDK is not initialized, initSignKey runs
        // first, and signAndIssue follows only when the init code is "0"; otherwise only the
        // message is logged. Results and errors from signAndIssue are only logged.
        if (DALROTO.isInitSuccess()) {
            DALROTO.getInstance().signAndIssue(getActivity(), "HNRSAPP", user_id, real_name, user_card_no, phone, "", new DataCallBack() {
                @Override
                public void onDALROTOResult(String response) {
                    Log.e(TAG, response);
                }

                @Override
                public void onDALROTOError(String response) {
                    Log.e(TAG, response);
                }
            });

        } else {
            DALROTO.initSignKey(getActivity(), "PKINNER", new SDKInitCallBack() {
                @Override
                public void onInitCallBackResult(SDKInitResponse response) {
                    if (response.getCode().equals("0")) {
                        DALROTO.getInstance().signAndIssue(getActivity(), "HNRSAPP", user_id, real_name, user_card_no, phone, "", new DataCallBack() {
                            @Override
                            public void onDALROTOResult(String response) {
                                Log.e(TAG, response);
                            }

                            @Override
                            public void onDALROTOError(String response) {
                                Log.e(TAG, response);
                            }
                        });
                    } else {
                        Log.e(TAG, response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * 请求后台，得到需要加载的url
     *
     * @param type 页面类型
     */
    public void initWebView(String type) {
        handler = new Handler();
        final Map paramMap = new HashMap();
        paramMap.put("type", type);
        // The HTTP call runs off the UI thread. Parsing and loadUrl are posted back through
        // handler, because WebView must be used on the thread it was created on.
        new Thread() {
            @Override
            public void run() {
                result = HttpUtils.doJsonPost("http://203.0.113.10:9099/app/data/getFooterUrl", JSON.toJSONString(paramMap), null);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply, or one without entity.url, leaves the WebView blank and
                        // nothing is retried.
                        JSONObject resultJson = result == null ? null : JSONObject.parseObject(result);
                        if (resultJson == null || resultJson.get("entity") == null) {
                            return;
                        }
                        String entity = resultJson.get("entity").toString();
                        JSONObject entityJson = JSONObject.parseObject(entity);
                        if (entityJson == null || entityJson.get("url") == null) {
                            return;
                        }
                        result = entityJson.get("url").toString();
                        Log.d(TAG, "url is:" + result);
                        mWebView.loadUrl(result);
                    }
                });
            }
        }.start();
    }

    /**
     * 提供js 与 java 交互的方法
     */
    public class JsInteration {
        @JavascriptInterface
        public void calldzsbk() {
            // The token is read again on every call, so a login through LoginActivity takes effect
            // on the next tap without reloading the page.
            token = (String) SharedPreferencesUtils.getParam(getActivity(), "token", "");
            if (token != null && !"".equals(token)) {
                goDzsbk();
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }


        }
    }

    /**
     * 发起post请求去后台拿userId
     */
    public class GetResult extends Thread {
        /**
         * JSON body built by goDzsbk.
         */
        private String param;

        public GetResult(String param) {
            this.param = param;
        }

        @Override
        public void run() {
            // Stores the reply in the enclosing fragment's postResult instead of returning it.
            // goDzsbk reads it after join.
            postResult = HttpUtils.doJsonPost("http://203.0.113.10:9099/hnrs/singResponse/getUserId", param, getActivity());
        }
    }
}
