/*
 * Office hall web page with a city picker and login-token handling. The title bar shows the chosen
 * city. The first entry of the view model's city list is loaded by default, and a city picked on
 * another screen (request code 11) replaces it. Pages ask for credentials through the "android"
 * bridge. getAccessToken refreshes a token once 6000 seconds have passed since it was saved, then
 * blocks up to 60 seconds on a latch that the code 3 result releases. A failed refresh, or one
 * specific alert text, logs the user out and opens LoginActivity.
 */
package com.zenraren.cms.hnsrst.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import lib.app.common.module.analytics.AnalyticsManager;
import app.callback.OfficeHallClickListener;
import app.dialog2.MaterialHintDialog;
import app.data.OptionItem;
import app.support.SharedPrefs2;
import app.support.SharedPrefs;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;
import com.zenraren.cms.hnsrst.bean.CityList;
import com.zenraren.cms.hnsrst.bean.UserInfoData;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.model.OfficeHallModel;
import com.zenraren.cms.hnsrst.viewmodel.OfficeHallViewModel;
import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;
import com.zenraren.cms.hnsrst.web.WebViewFragment;
import com.tencent.bugly.crashreport.CrashReport;

import app.base.BaseApplication;
import app.widget.dialog.OnConfirmListener;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfficeHallFragment extends WebViewFragment {

    /**
     * Assigned in observeViewModel. onLiveDataChanged and onActivityResult write to it, so
     * observeViewModel must run first.
     */
    public TextView cityText;
    public String cityName = "河南省";
    public String cityUrl = "";
    /**
     * getAccessToken sets it to "0" at the start of each check and to "1" once a usable token is
     * held. Its value is sent to the page as isLogin.
     */
    public String loginState;
    public String accessToken;
    /**
     * Written by onLiveDataChanged on the main thread and read by getAccessToken on the bridge
     * thread. It is true only after a refresh returned a non-empty token.
     */
    public volatile boolean tokenRefreshed;
    /**
     * Created just before getAccessToken sends a refresh, and counted down by the code 3 result.
     * Counting down a latch that is already at zero has no effect.
     */
    private volatile CountDownLatch tokenLatch;


    /**++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *
     *  -----------------------------------fragment页面初始化-----------------------------------
     *
     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++**/
    @Override
    public void initViews() {
        ((RsWebViewBinding) binding).webView.addJavascriptInterface(new TokenJsInterface(), "android");
    }

    @Override
    public WebViewModel createWebViewModel() {
        // The rest of the class casts viewModel to OfficeHallViewModel, so both factories return
        // that type.
        return new OfficeHallViewModel(BaseApplication.application, new OfficeHallModel());
    }

    @Override
    public BaseViewModel createViewModel() {
        return new OfficeHallViewModel(BaseApplication.application, new OfficeHallModel());
    }

    @Override
    public void observeViewModel() {
        // Each time observers are registered, the city resets to the province default until the
        // city list arrives.
        super.observeViewModel();
        cityName = "河南省";
        cityUrl = "";
        ((WebViewModel) viewModel).setBarVisibility(View.VISIBLE);
        ((WebViewModel) viewModel).setStatusBarHeight(0);
        ((RsWebViewBinding) binding).titleBar.llCity.setVisibility(View.VISIBLE);
        cityText = ((RsWebViewBinding) binding).titleBar.tvCityName;
        cityText.setText(cityName);
        cityText.setOnClickListener(new OfficeHallClickListener(this));
        ((OfficeHallViewModel) viewModel).cityListEvent.observe(this, new AfObserver(2, this));
        ((OfficeHallViewModel) viewModel).userInfoEvent.observe(this, new AfObserver(3, this));
        ((OfficeHallViewModel) viewModel).unbindEvent.observe(this, new AfObserver(4, this));
    }

    @Override
    public void initView() {
        refreshTokenIfExpired();
    }

    @Override
    public void loadContent() {
        // Starts a token refresh without waiting for it, then requests the city list.
        // getAccessToken checks the token again when the page asks for it.
        refreshTokenIfExpired();
        ((OfficeHallViewModel) viewModel).loadCityList();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isAdded() && activity != null){
            startActivity(new Intent(activity, OfficeHallActivity.class).putExtra("url", url));
        }
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        //登录态异常，进行登出
        if (TextUtils.equals(message, "获取用户信息失败，请清除缓存后重新登录")) {
            // Only this exact alert text triggers logout. Every other message takes the plain
            // dialog below.
            MaterialHintDialog dialog = new MaterialHintDialog(view.getContext());
            // The dialog cannot be cancelled, and result.confirm() is called only on confirm, so
            // the page's alert call stays pending until the user taps confirm.
            dialog.setDialogCancelable(false);
            dialog.showTitleMessage(null, message, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    result.confirm();
                    ((OfficeHallViewModel) viewModel).saveErrorLog(message);
                    // The user id is read before the preferences are cleared below. The rest
                    // clears stored data, resets the analytics and crash-report user ids, and
                    // posts OptionItem(2); this fragment's updateLoginEvent reloads the page when
                    // it receives that item.
                    String userId = AppUtils.getUserId();
                    ((OfficeHallViewModel) viewModel).unbindDevice(userId);
                    AppUtils.clearPreferencesKeepSettings(activity);
                    SharedPrefs.clear2(activity);
                    AnalyticsManager.getInstance().setUserId("");
                    EventBus.getDefault().post(new OptionItem(2));
                    CrashReport.setUserId("-1");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            });
            return true;
        }
        // Returning true tells the web view the alert is handled here. The JsResult goes to
        // JsResultCallback.
        new MaterialHintDialog(view.getContext()).showMessage(message, new WebViewFragment.JsResultCallback(this, result));
        return true;
    }


    /**++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *
     *  -----------------------------------fragment页面通信-----------------------------------
     *
     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++**/
    @Override
    public void onLiveDataChanged(int code, Object value) {
        super.onLiveDataChanged(code, value);
        // These codes match the AfObserver ids: 2 is the city list, 3 is the token refresh result,
        // and 4 means unbind finished.
        if (code == 2) {
            List<CityList> cityLists = (List<CityList>) value;
            // A null or empty list keeps the default city and loads no page.
            if (cityLists != null && cityLists.size() > 0) {
                CityList cityList = cityLists.get(0);
                cityName = cityList.getName();
                cityUrl = cityList.getUrl();
                cityText.setText(cityName);
                ((RsWebViewBinding) binding).webView.loadUrl(cityUrl);
            }
        } else if (code == 3) {
            UserInfoData data = (UserInfoData) value;
            // Success requires a non-empty access token. Saving the time in seconds restarts the
            // 6000-second window.
            if (data != null && !TextUtils.isEmpty(data.getAccess_token())) {
                data.saveUserInfo(activity);
                SharedPrefs2.putPreference(activity, "user_save_token_time", System.currentTimeMillis() / 1000L);
                accessToken = data.getAccess_token();
                loginState = "1";
                tokenRefreshed = true;
                AppLogger.log(3, "Token刷新", "成功掉接口结束后的Token：" + (TextUtils.isEmpty(accessToken) ? "" : "******"));
            } else {
                tokenRefreshed = false;
            }
            // Reading the volatile field once means the null check and countDown act on the same
            // latch. No latch exists when the refresh came from refreshTokenIfExpired.
            CountDownLatch latch = tokenLatch;
            if (latch != null) {
                latch.countDown();
            }
        } else if (code == 4) {
            EventBus.getDefault().post(new OptionItem(2));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择城市后加载对应页面
        if (requestCode == 11 && resultCode == -1 && data != null) {
            // A resultCode of -1 equals Activity.RESULT_OK. The chosen city's name and page
            // address arrive in the "cityName" and "cityUrl" extras.
            cityName = data.getStringExtra("cityName");
            cityUrl = data.getStringExtra("cityUrl");
            cityText.setText(cityName);
            ((RsWebViewBinding) binding).webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((RsWebViewBinding) binding).webView.loadUrl(cityUrl);
                }
            }, 300L);
        }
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
     * token js交互
     */
    public class TokenJsInterface {
        @JavascriptInterface
        public String getAccessToken() {
            // Runs on the web view's JavaScript thread, so the await below does not block the main
            // thread, which delivers the code 3 result.
            accessToken = AppUtils.getUserToken();
            loginState = "0";
            AppLogger.log(3, "Token刷新", "当前Token：" + (TextUtils.isEmpty(accessToken) ? "" : "******"));
            if (AppUtils.isLoggedIn() && !TextUtils.isEmpty(accessToken)) {
                long tokenTime = (long) SharedPrefs2.getPreference(activity, "user_save_token_time", 0L);
                // Example: with a saved time of 1000000 s, a now of 1006000 gives 6000, so the
                // token is expired; at 1005999 it is still valid. A saved time of 0 always counts
                // as expired.
                long nowTime = System.currentTimeMillis() / 1000L;
                // 保存时间起6000秒内token视为有效
                if (tokenTime == 0L || nowTime == 0 || (nowTime - tokenTime >= 6000)) {
                    AppLogger.log(3, "Token刷新", "Token已失效");
                    String refreshToken = (String) SharedPrefs2.getPreference(activity, "user_refresh_token", "");
                    // Clearing this first stops an earlier success from being read as this
                    // refresh's result.
                    tokenRefreshed = false;
                    if (TextUtils.isEmpty(refreshToken)) {
                        tokenRefreshed = false;
                    } else {
                        CountDownLatch latch = new CountDownLatch(1);
                        // The latch is published before the request, so the result always finds a
                        // latch to release.
                        tokenLatch = latch;
                        ((OfficeHallViewModel) viewModel).refreshToken(refreshToken);
                        // 等待刷新接口返回
                        try {
                            // The return value of await is ignored. After a timeout or an
                            // interrupt, tokenRefreshed alone decides whether the user is logged
                            // out.
                            latch.await(60, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The page receives null in place of credentials.
                    if (!tokenRefreshed) {
                        AppLogger.log(3, "Token刷新", "刷新token失败，重新登录");
                        String userId = AppUtils.getUserId();
                        ((OfficeHallViewModel) viewModel).unbindDevice(userId);
                        AppUtils.clearPreferencesKeepSettings(activity);
                        SharedPrefs.clear2(activity);
                        AnalyticsManager.getInstance().setUserId("");
                        CrashReport.setUserId("-1");
                        EventBus.getDefault().post(new OptionItem(2));
                        startActivity(new Intent(activity, LoginActivity.class));
                        return null;
                    } else {
                        AppLogger.log(3, "Token刷新", "刷新token成功");
                    }
                } else {
                    AppLogger.log(3, "Token刷新", "Token未失效");
                }
                loginState = "1";
                AppLogger.log(3, "Token刷新", "当前已登录");
                AppLogger.log(3, "Token刷新", "开始装载数据到Map");
                Map<String, String> map = new HashMap<>(16);
                map.put("isLogin", loginState);
                map.put("UserToken", accessToken);
                AppLogger.log(3, "Token刷新", "最后放入Map中的Token：" + (TextUtils.isEmpty(accessToken) ? "" : "******"));
                // Serialized with fastjson as an object holding isLogin "1" and UserToken. The
                // token is either the stored one or the one set by code 3.
                return JSON.toJSONString(map);
            } else {
                AppLogger.log(3, "Token刷新", "当前未登录");
                startActivity(new Intent(activity, LoginActivity.class));
                return null;
            }
        }
    }

    @Subscribe
    public void updateLoginEvent(OptionItem item) {
        int opt = item.code;
        // Codes 1 and 2 both reload the page so it asks for login state again. Other codes are
        // ignored.
        if (opt == 1) {
            ((RsWebViewBinding) binding).webView.reload();
        } else if (opt == 2) {
            ((RsWebViewBinding) binding).webView.reload();//退出登录刷新一次
        }
    }

    /**
     * Uses the same 6000-second rule as getAccessToken but does not wait. The result arrives later
     * as code 3, and a failure here does not log the user out.
     */
    public final void refreshTokenIfExpired() {
        if (AppUtils.isLoggedIn() && !TextUtils.isEmpty(AppUtils.getUserToken())) {
            long savetime = (long) SharedPrefs2.getPreference(activity, "user_save_token_time", 0L);
            long nowtime = System.currentTimeMillis() / 1000L;
            if (savetime == 0 || nowtime == 0 || (nowtime - savetime >= 6000)) {
                AppLogger.log(3, "Token刷新", "Token已失效");
                String refreshToken = (String) SharedPrefs2.getPreference(activity, "user_refresh_token", "");
                tokenRefreshed = false;
                if (TextUtils.isEmpty(refreshToken)) {
                    tokenRefreshed = false;
                } else {
                    ((OfficeHallViewModel) viewModel).refreshToken(refreshToken);
                }
            } else {
                AppLogger.log(3, "Token刷新", "Token未失效");
            }
        }
    }

    @Override
    public int getSceneTag() {
        return 199067;
    }
}
