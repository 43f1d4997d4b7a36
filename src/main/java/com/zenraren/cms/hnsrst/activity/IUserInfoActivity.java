/*
 * Shows the logged-in user's profile, with name, ID number and mobile masked by default, and
 * handles token refresh and logout. initView connects each view-model event to a handleEvent code,
 * and initData first checks the saved token's age, refreshing it if needed, then loads the user
 * info. Logout can start from the confirm dialog or from a bus event with code 3. It drops the
 * stored third-party authorization, requests a device unbind, clears preferences, broadcasts code
 * 2 and finishes.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.support.SharedPrefs;
import app.support.SharedPrefs2;
import app.util2.AppUtils;
import app.dialog2.MaterialHintDialog;
import app.data.OptionItem;
import lib.app.common.module.analytics.AnalyticsManager;
import lib.module.core.feature.share.SdkConfig;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.bean.UserInfoData;
import com.zenraren.cms.hnsrst.model.UserInfoModel;
import com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel;
import com.tencent.bugly.crashreport.CrashReport;

import events.bus.core.EventDispatcher;

import org.greenrobot.eventbus.Subscribe;

import app.widget.dialog.OnConfirmListener;
import app.log.AppLogger;

public class IUserInfoActivity extends BaseActivity {

    private static final int USER_INFO_DELETE = 1;
    private static final int USER_INFO_UNBIND = 2;
    private static final int REFRESH_TOKEN_MSG = 3;
    private static final int USER_INFO_MSG = 4;
    private static final int MESSAGE_COUNT_MSG = 5;

    /**
     * Each flag starts true; while true, the matching profile field shows the masked form instead
     * of the raw value.
     */
    public boolean maskUsername = true;
    public boolean maskUserId = true;
    public boolean maskMobile = true;

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getSceneTag() {
        return 198367;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new UserInfoViewModel(BaseApplication.instance, new UserInfoModel());
    }

    /**
     * The "is_login_wx" flag is read before the preferences are cleared, because clearing would
     * discard it.
     */
    public final void logout() {
        Boolean isLoginWx = (Boolean) SharedPrefs2.getPreference(activity, "is_login_wx", false);
        if (null != isLoginWx && isLoginWx) {
            try {
                // When platforms has fewer than four entries, the exception is caught and
                // removeCookieOnAuthorize is skipped as well.
                String wxName = SdkConfig.platforms[3];
                if (!TextUtils.isEmpty(wxName)) {
                    Platform weixin = ShareSDK.getPlatform(wxName);
                    if (weixin.isAuthValid()) {
                        weixin.removeAccount(true);
                    }
                }
                ShareSDK.removeCookieOnAuthorize(true);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        // 退出登录时解绑设备
        ((UserInfoViewModel) viewModel).unbindDevice(AppUtils.getUserId());

        // 清除用户信息
        AppUtils.clearPreferencesKeepSettings(activity);
        SharedPrefs.clear2(activity);
        // 解除统计账号绑定
        AnalyticsManager.getInstance().setAccount("");
        CrashReport.setUserId("-1");

        EventDispatcher.getDefault().post(new OptionItem(2));
        finish();
    }

    /**
     * Used by both the user-info result and the code-4 mobile update, so both follow maskMobile.
     */
    public final void setMaskedMobile(String usermobile) {
        ((UserInfoViewModel) viewModel).userTitle.set(maskMobile ? AppUtils.maskString(usermobile, 3, 4) : usermobile);
    }

    public UserInfo userInfo;

    @Override
    public void initData() {
        // 判断Token是否过期，过期则刷新Token
        long currentTime = System.currentTimeMillis() / 1000L;// 当前系统时间，单位：秒
        // Example: with the token saved at 1000, expiration 7200 and now 8300, 7300 ≥ 7200, so a
        // refresh is tried. A save time of 0 always takes the refresh path, and a default
        // expiration of 0 does too, because the elapsed time is never negative.
        long saveTokenTime = (long) SharedPrefs2.getPreference(activity, "user_save_token_time", 0L);// 记录获取Token的时间
        int expiration = (int) SharedPrefs2.getPreference(activity, "user_expiration", 0);// 获取当前Token有效期
        if (currentTime == 0L || saveTokenTime == 0L || (currentTime - saveTokenTime) >= expiration) {
            AppLogger.log(Log.DEBUG, "Token刷新", "Token已失效");
            String refreshToken = (String) SharedPrefs2.getPreference(activity, "user_refresh_token", "");
            // Without a stored refresh token only the log line is written; loadUserInfo still
            // runs.
            if (!TextUtils.isEmpty(refreshToken)) {
                // 刷新Token
                ((UserInfoViewModel) viewModel).refreshToken(refreshToken);
            }
        } else {
            AppLogger.log(Log.DEBUG, "Token刷新", "Token未失效");
        }

        // 加载用户信息
        ((UserInfoViewModel) viewModel).loadUserInfo(activity);

    }

    @Override
    public void handleEvent(int what, Object message) {
        if (USER_INFO_DELETE == what) {
            MaterialHintDialog dialog = new MaterialHintDialog(activity);
            dialog.setDialogCancelable(false);
            dialog.showCustom(null, null,
                    "退出登录", "确定要退出当前账号吗？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            logout();
                        }
                    });
        } else if (USER_INFO_UNBIND == what) {
            // 退出登录时通知其他页面的回调
            EventDispatcher.getDefault().post(new OptionItem(2));
        } else if (REFRESH_TOKEN_MSG == what) {
            // 刷新Token的回调
            UserInfoData userInfoData = (UserInfoData) message;
            // Only a response with a non-empty access token is saved, and the save time is reset
            // so the next initData measures the age from now.
            if (null != userInfoData && !TextUtils.isEmpty(userInfoData.getAccess_token())) {
                userInfoData.saveUserInfo(activity);
                // 记录获取Token的时间，用于定时检测Token是否过期
                SharedPrefs2.putPreference(activity, "user_save_token_time", System.currentTimeMillis() / 1000L);
                AppLogger.log(Log.DEBUG, "Token刷新", "成功掉接口结束后的Token已更新");
            }
        } else if (USER_INFO_MSG == what) {
            // Kept in a field so the code-4 bus event can update the mobile number and save it
            // again.
            userInfo = (UserInfo) message;
            if (null != userInfo) {
                String orgName = userInfo.getUsername();
                ((UserInfoViewModel) viewModel).userOrg.set(maskUsername ? AppUtils.maskString(orgName, 1, 1) : orgName);
                String idNo = userInfo.getUseridnumber();
                ((UserInfoViewModel) viewModel).userRole.set(maskUserId ? AppUtils.maskString(idNo, 3, 4) : idNo);
                setMaskedMobile(userInfo.getUsermobile());
            }
        } else if (MESSAGE_COUNT_MSG == what) {
            int messageCount = (int) message;
        }
    }

    @Subscribe
    public void updateLoginEvent(OptionItem item) {
        if (item.code == 3) {
            logout();
        }
        if (item.code == 4) {
            if (null != userInfo) {
                userInfo.setUsermobile(item.label);
                userInfo.saveUserInfo(activity);
                setMaskedMobile(userInfo.getUsermobile());
            }
        }
    }

    /**
     * refreshEvent2 maps to USER_INFO_DELETE, which only shows the confirm dialog; logout itself
     * runs only on confirm.
     */
    @Override
    public void initView() {
        ((UserInfoViewModel) viewModel).setLeftIcon(R.drawable.back);
        ((UserInfoViewModel) viewModel).setBarVisibility(View.VISIBLE);

        // 退出登录
        ((UserInfoViewModel) viewModel).refreshEvent2.observe(this, new AfObserver(USER_INFO_DELETE, this));
        // 退出登录后通知其他页面
        ((UserInfoViewModel) viewModel).unbindEvent.observe(this, new AfObserver(USER_INFO_UNBIND, this));
        // 刷新Token
        ((UserInfoViewModel) viewModel).userInfoEvent.observe(this, new AfObserver(REFRESH_TOKEN_MSG, this));
        // 获取用户信息
        ((UserInfoViewModel) viewModel).userInfoEvent3.observe(this, new AfObserver(USER_INFO_MSG, this));
        // 获取消息总数
        ((UserInfoViewModel) viewModel).messageCountEvent.observe(this, new AfObserver(MESSAGE_COUNT_MSG, this));
    }
}
