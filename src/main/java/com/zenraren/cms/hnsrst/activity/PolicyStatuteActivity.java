/*
 * Web page screen that takes its address from the intent and lets the page call back through the
 * "android" JavaScript object to close, download a file or share. A download request stores its
 * address in downloadUrl and asks for storage permission through PolicyStatuteAgreeCallback. When
 * the screen gets request code 1025 with the permission granted, onActivityResult downloads it, so
 * downloadUrl carries the address across these steps. Sharing builds a ShareData with fallback
 * texts and picks a platform number from the page's type string.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.cache.DownloadUtil;
import app.log.AppLogger;
import app.ui.callback.PolicyStatuteAgreeCallback;

import app.permission.PermissionConstants;
import app.permission.PermissionRationaleDialog;
import lib.module.core.feature.share.SdkConfig;
import project.shared.app.common.map.SdkImpl;
import app.permission.PermissionHelper;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.app.MyApplication;
import com.zenraren.cms.hnsrst.bean.ShareBean;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.share.ShareData;
import com.zenraren.cms.hnsrst.web.WebViewActivity;

import java.util.Objects;

public class PolicyStatuteActivity extends WebViewActivity {

    public static final int firstIndex = 0;

    public boolean isHome;
    public String downloadUrl;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing isHome extra means false, which selects the non-home scene tag.
        isHome = intent.getBooleanExtra("isHome", false);
        url = intent.getStringExtra("url");
        AppLogger.log(3, "当前url", url);
    }

    @Override
    public int getWebSceneTag() {
        return isHome ? 199072 : 198363;
    }

    @Override
    public void initJsBridge() {
        ((RsWebViewBinding) binding).webView.addJavascriptInterface(new StatuteJsBridge(), "android");
    }

    /**
     * 下载文件
     */
    public final void downloadFile() {
        // Does nothing until a page has asked for a download; the returned id is kept in the
        // static MainActivity.downloadId.
        if (TextUtils.isEmpty(downloadUrl)) return;
        MainActivity.downloadId = DownloadUtil.download(activity, downloadUrl);
    }

    @Override
    public void loadContent() {
        loadUrl2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Downloads only if storage access is now granted, using the address saved by
        // H5DownloadFile.
        if (requestCode == 1025 && PermissionHelper.hasPermissions(activity, PermissionConstants.STORAGE)) {
            downloadFile();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    public class StatuteJsBridge {
        public final PolicyStatuteActivity activity = PolicyStatuteActivity.this;

        @JavascriptInterface
        public void H5DownloadFile(String url) {
            // Saved before asking for permission, because the download runs later from another
            // callback.
            downloadUrl = url;
            new PermissionRationaleDialog(activity, PermissionConstants.STORAGE,
                    "请开启下载文件所需权限", "下载文件所需权限被拒绝，是否立即开启？")
                    .request(new PolicyStatuteAgreeCallback(this));
        }

        @JavascriptInterface
        public void popView() {
            goBack();
        }

        @JavascriptInterface
        public void share(String json) {
            if (TextUtils.isEmpty(json)) return;
            ShareBean shareBean = JSON.parseObject(json, ShareBean.class);
            ShareData shareData = new ShareData();
            // The title falls back to "河南人社"; the description uses the subtitle, then the title,
            // then that default, so a bean with only the title "A" gets the description "A".
            String titleType = TextUtils.isEmpty(shareBean.getTitle()) ? "河南人社" : shareBean.getTitle();
            String descriptionType = TextUtils.isEmpty(shareBean.getSubtitle()) ? (TextUtils.isEmpty(shareBean.getTitle()) ? "河南人社" : shareBean.getTitle()) : shareBean.getSubtitle();
            // A launcher-icon bitmap is passed only when the page gives no picture address.
            shareData.setShareData(titleType, descriptionType, null, shareBean.getArtpic(),
                    TextUtils.isEmpty(shareBean.getArtpic()) ? BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher) : null, shareBean.getUrl());
            String type = shareBean.getType();
            // Each recognised type string maps to its own platform number for SdkImpl.share; any
            // other value shares nothing, and a null MyApplication.mapConfig makes requireNonNull
            // throw.
            if (TextUtils.equals(type, "微博")) {
                SdkConfig config = (SdkConfig) MyApplication.mapConfig;
                Objects.requireNonNull(config);
                SdkImpl.share(5, shareData, config);
            } else if (TextUtils.equals(type, "qq")) {
                SdkConfig config = (SdkConfig) MyApplication.mapConfig;
                Objects.requireNonNull(config);
                SdkImpl.share(1, shareData, config);
            } else if (TextUtils.equals(type, "微信")) {
                SdkConfig config = (SdkConfig) MyApplication.mapConfig;
                Objects.requireNonNull(config);
                SdkImpl.share(3, shareData, config);
            } else if (TextUtils.equals(type, "朋友圈")) {
                SdkConfig config = (SdkConfig) MyApplication.mapConfig;
                Objects.requireNonNull(config);
                SdkImpl.share(4, shareData, config);
            } else if (TextUtils.equals(type, "空间")) {
                SdkConfig config = (SdkConfig) MyApplication.mapConfig;
                Objects.requireNonNull(config);
                SdkImpl.share(2, shareData, config);
            }
        }
    }
}
