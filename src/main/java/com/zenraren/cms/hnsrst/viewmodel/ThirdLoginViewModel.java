/*
 * Runs third-party sign-in by one of three routes chosen through loginTypeCommand. Type 1 fetches
 * an Alipay authorization string into aliPayAuthEvent, and the view then hands that string to
 * aliPayAuth, whose result returns through the caller's DialogResultCallback. Type 2 starts a
 * ShareSDK user request whose outcome comes back through this class's PlatformActionListener
 * methods. Type 3 fetches a social security card login URL into socialCardUrlEvent. WeChat results
 * reach handleWechatAuth on the UI thread, which asks the model for login data delivered on
 * loginDataEvent, and subclasses can override that step.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import framework.common.http.request.HttpHelper;
import app.base.BaseApplication;
import app.action.CommandHolder;
import app.action.Consumer;
import framework.common.utils.app.PackageUtils;
import app.listener.DialogResultCallback;
import app.cache.ThreadUtils;
import app.toast.ToastUtils;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import app.portal.main.core.alipay.AuthHelper;
import app.portal.main.core.alipay.AuthRunnable;
import app.callback2.ThirdLoginEntityCallback;
import app.callback2.ThirdLoginUrlCallback;
import lib.module.core.feature.share.SdkConfig;
import app.support.SharedPrefs2;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenraren.cms.hnsrst.bean.ThirdLoginData;
import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.model.ThirdLoginModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 第三方登录 ViewModel
 */
public class ThirdLoginViewModel<M extends ThirdLoginModel> extends VerifyCodeViewModel<M>
    implements PlatformActionListener {
    /**
     * Cleared when the Alipay route starts so the button cannot fire twice; this class never sets
     * it back to true.
     */
    public ObservableBoolean aliPayEnabled = new ObservableBoolean(true);
    public ObservableBoolean wechatEnabled = new ObservableBoolean(true);
    public ObservableBoolean socialCardEnabled = new ObservableBoolean(true);

    public SingleLiveEvent<String> aliPayAuthEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> socialCardUrlEvent = new SingleLiveEvent<>();
    /**
     * The Integer is unboxed into loginByType's int, so a null input would throw.
     */
    public final CommandHolder<Integer> loginTypeCommand = new CommandHolder(new Consumer<Integer>() {
        @Override
        public void accept(Integer i) {
            loginByType(i);
        }
    });

    public SingleLiveEvent<ThirdLoginData> loginDataEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<UserInfo> thirdLoginUserInfoEvent = new SingleLiveEvent<>();

    public ThirdLoginViewModel(@NonNull @NotNull Application application, M model) {
        super(application, model);
    }
    public ThirdLoginViewModel(@NonNull @NotNull Application application) {
        super(application);
    }


    /**
     * Types other than 1, 2 and 3 do nothing.
     */
    public void loginByType(int type) {
        if (type == 1) {
            // The Alipay route starts only when that package is installed; otherwise the user just
            // sees a toast.
            if (PackageUtils.isAppInstalled(null, "com.eg.android.AlipayGphone")) {
                // The flag is cleared before the model check, so it stays off even when no request
                // is sent.
                aliPayEnabled.set(false);
                ThirdLoginModel model = getModel();
                if (model.viewModel != null) {
                    ((GetRequest) ((GetRequest) OkGo.get("https://portal.example:9190/app/authentication/getAliPayInfoStr")
                            .tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                            .execute(new ThirdLoginEntityCallback(model, model.viewModel, "支付宝授权信息",
                            "获取授权中...", aliPayAuthEvent));
                }
            } else {
                ToastUtils.show("请先下载安装支付宝", false);
            }
        } else if (type == 2) {
            if(PackageUtils.isAppInstalled(null,"com.tencent.mm")){
                try {
                    // Index 3 of SdkConfig.platforms names the platform; a shorter array is caught
                    // below and only printed, and an empty name does nothing.
                    String platformName = SdkConfig.platforms[3];
                    if (!TextUtils.isEmpty(platformName)) {
                        final Platform platform = ShareSDK.getPlatform(platformName);
                        //如果授权了，则移除授权
                        if (platform.isAuthValid()) {
                            platform.removeAccount(true);
                        }
                        //不使用SSO授权
                        platform.SSOSetting(false);
                        //设置分享监听
                        platform.setPlatformActionListener(this);
                        //获取用户资料
                        platform.showUser(null);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }else{
                ToastUtils.show("请先下载安装微信", false);
            }
        } else if (type == 3) {
            // As with Alipay, the flag is cleared even when the model check then skips the
            // request.
            socialCardEnabled.set(false);
            ThirdLoginModel model = getModel();
            if (model.viewModel != null) {
                HashMap map = new HashMap<>(16);
                // The server receives a fixed return page, and the URL it answers with is posted
                // on socialCardUrlEvent.
                map.put("returnUrl",
                        "https://portal.example:9190/sitesources/hnrsapp/rstapp/appLoginReturn.html");
                ((PostRequest) ((PostRequest) HttpHelper.post("https://portal.example:9190/app/authentication/getSocialSecurity",
                        map).tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                        .execute(new ThirdLoginUrlCallback(model, model.viewModel, "电子社保卡回调地址",
                        "获取授权中...", socialCardUrlEvent));
            }
        }
    }

    /**
     * The model gets the partner type and id and reports its result on loginDataEvent.
     */
    public void requestLogin(int partnerType, String partnerId, String name, String icon) {
        getModel().fetchThirdLoginData(partnerType, partnerId, loginDataEvent);
    }

    /**
     * Kept across calls and rebuilt only when a different activity is passed in.
     */
    public AuthHelper authHelper;
    /**
     * The helper is built with the activity passed in and reused while that activity calls. An
     * empty authInfo is only logged; otherwise authorization runs on a new thread, off the UI
     * thread.
     */
    public void aliPayAuth(Activity activity, String authInfo, DialogResultCallback callback) {
        // Activities are compared by identity, so a recreated activity gets a new helper.
        if (authHelper == null || authHelper.activity != activity) {
            authHelper = new AuthHelper(activity);
        }
        // A successful authorisation goes to this call's callback on the UI thread: partner type 2
        // (Alipay), the auth code, then Alipay's user id.
        authHelper.listener = new AuthHelper.Listener() {
            @Override
            public void onAuthSuccess(String authCode, String userId) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(2, authCode, userId);
                    }
                });
            }
        };
        // The worker thread gets this local copy, so a later call that replaces authHelper does
        // not change the helper already running. When the same helper is reused, though, its
        // listener is reassigned, and the newest caller's callback receives the result.
        AuthHelper helper = authHelper;
        if (TextUtils.isEmpty(authInfo)) {
            Log.e("AliPayV2", "授权信息为空");
        } else {
            new Thread(new AuthRunnable(helper, authInfo)).start();
        }
    }

    /**
     * Needs a non-null getDb(). Only a platform named Wechat.NAME goes on: it stores is_login_wx
     * as true and then requests login with partner type 3 and the open id.
     */
    public void handleWechatAuth(Platform platform) {
        if (platform != null) {
            PlatformDb db = platform.getDb();
            //拿到授权成功的信息
            String openId = db.getUserId(); //获取授权用户唯一标示（OpenId）
            String userNikeName = db.getUserName(); //获取授权用户名称
            String userIcon = db.getUserIcon(); //获取用户头像
            if (TextUtils.equals(Wechat.NAME, platform.getName())) {
                SharedPrefs2.putPreference(BaseApplication.appContext, "is_login_wx", true);
                requestLogin(3, openId, userNikeName, userIcon);
            }
        }
    }

    /**
     * Only action code 8 is handled. The toast and the login are posted through
     * ThreadUtils.runOnUiThread, which puts this code on the UI thread whichever thread the
     * callback arrives on.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (i == 8) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("授权成功", false);
                    handleWechatAuth(platform);
                }
            });

        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // An error is still treated as success when the platform already holds a non-empty user
        // id, and the login then goes on as in onComplete; otherwise a failure toast is shown.
        if (i == 8) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (platform != null && platform.getDb() != null && !TextUtils.isEmpty(platform.getDb().getUserId())) {
                        handleWechatAuth(platform);
                    } else {
                        ToastUtils.show("授权失败", false);
                    }
                }
            });
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Shows only a toast and leaves the enabled flags as they are.
        if (i == 8) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("取消授权", false);
                }
            });

        }
    }
}
