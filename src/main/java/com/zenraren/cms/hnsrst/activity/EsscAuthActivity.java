/*
 * Hosts the electronic social security card authorization page in a WebView and turns the page's
 * callback into an activity result. Page script calls the JsBridge exposed as "android". returnURL
 * either hands the raw string straight back in test mode, or Base64-encodes it and posts it for
 * decryption, with the response arriving through authUrlEvent. initView maps that event to
 * handleEvent code 2, which reads the card number and name, hashes the card into an open id and
 * finishes with RESULT_OK. An OptionItem event with code 5 closes the page at any time.
 */
package com.zenraren.cms.hnsrst.activity;

import app.log.AppLogger;
import app.toast.ToastUtils;
import app.common.utils.digest.DigestUtils;
import app.lib.net.callback.RequestFactory;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;

import app.base.BaseApplication;
import app.callback2.EsscAuthCallback;
import app.data.OptionItem;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.model.EsscAuthModel;
import com.zenraren.cms.hnsrst.viewmodel.EsscAuthViewModel;
import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;
import com.zenraren.cms.hnsrst.web.WebViewActivity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 电子社保卡授权登录页面
 */
public class EsscAuthActivity extends WebViewActivity {

    /**
     * When true, set from the "isTestAuth" extra, returnURL returns the raw page result to the
     * caller under "security" and skips decryption entirely.
     */
    public boolean testAuth;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        testAuth = intent.getBooleanExtra("isTestAuth", false);
        // The url read here is what loadWebUrl in initData loads, so handleIntent must run before
        // initData.
        url = intent.getStringExtra("url");
        AppLogger.log(3, "当前url", url);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new EsscAuthViewModel(BaseApplication.application, new EsscAuthModel());
    }

    @Override
    public WebViewModel createWebViewModel() {
        return new EsscAuthViewModel(BaseApplication.application, new EsscAuthModel());
    }

    @Override
    public void initData() {
        loadWebUrl();
    }

    @Override
    public void initJsBridge() {
        ((RsWebViewBinding) binding).webView.addJavascriptInterface(new JsBridge(), "android");
    }

    /**
     * Methods marked JavascriptInterface are callable from page script as android.popView() and
     * android.returnURL(...); the WebView invokes them on its own thread, not the main thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void popView() {
            goBack();
        }

        @JavascriptInterface
        public void returnURL(String result) {
            // Switched to the UI thread because setResult, finish and the view model lookups must
            // not run on the WebView's bridge thread.
            runOnUiThread(() -> {
                AppLogger.log(3, "电子社保卡登录成功", result);
                if (testAuth) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("security", result));
                    finish();
                } else {
                    // NO_WRAP keeps the encoded payload on one line with no trailing newline, so
                    // it is sent intact as the "data" field.
                    String data = new String(Base64.encodeToString(result.getBytes(), Base64.NO_WRAP));
                    EsscAuthViewModel authViewModel = (EsscAuthViewModel) EsscAuthActivity.this.viewModel;
                    EsscAuthModel model = authViewModel.getModel();
                    SingleLiveEvent<String> event = authViewModel.authUrlEvent;
                    // The request is sent only while the model still has a view model attached;
                    // otherwise the result is dropped and the page stays open.
                    if (model.viewModel != null) {
                        HashMap map = new HashMap<>(16);
                        map.put("data", data);
                        ((PostRequest) ((PostRequest) ((RequestFactory) null)
                                .post("https://portal.example:9190/app/authentication/getSocialSecurityDecrypt",
                                        map).tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                                .execute(new EsscAuthCallback(model, model.viewModel, "解密数据", event));
                    }
                }
            });
        }

    }

    @Override
    public void handleEvent(int msgCode, Object msgObj) {
        super.handleEvent(msgCode, msgObj);
        if (msgCode == 2) {
            String resultJson = (String) msgObj;
            try {
                AppLogger.log(3, "电子社保卡解密成功", resultJson);
                // The response carries its payload as a JSON string under "result", so it is
                // parsed twice: {"result":"{\"aac002\":...}"} first yields the string, then the
                // inner object whose fields are read below.
                JSONObject obj = JSON.parseObject(JSON.parseObject(resultJson).getString("result"));
                String esscCard = obj.getString("aac002");
                String esscName = obj.getString("aac003");
                String openId = null;
                // If MD5 is unavailable, openId keeps the copy of the card number made before
                // hashing, so the caller still receives an id.
                try {
                    openId = new String(esscCard);
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(esscCard.getBytes());
                    // 生成md5
                    openId = DigestUtils.toHexString(md.digest());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.putExtra("esscOpenId", openId);
                intent.putExtra("esscCard", esscCard);
                intent.putExtra("esscName", esscName);
                setResult(Activity.RESULT_OK, intent);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(activity, "电子社保卡身份信息获取失败", true);
                finish();
            }
        }
    }

    @Override
    public void initView() {
        // super.initView runs first so the binding and title bar exist before being configured;
        // the observer registered below routes authUrlEvent to handleEvent with code 2.
        super.initView();
        ((WebViewModel) viewModel).initTitleBar(R.drawable.back, "电子社保卡授权登录");
        ((WebViewModel) viewModel).setStatusBarHeight(0);
        ((RsWebViewBinding) binding).titleBar.viewDivider.setVisibility(View.GONE);

        ((EsscAuthViewModel) viewModel).authUrlEvent.observe(this, new AfObserver(2, this));
    }

    @Subscribe
    public void updateLoginEvent(OptionItem event) {
        // Code 5 closes this page regardless of whether authorization has finished.
        if (event.code == 5) {
            finish();
        }
    }

    @Override
    public int getSceneTag() {
        return 209273;
    }

}
