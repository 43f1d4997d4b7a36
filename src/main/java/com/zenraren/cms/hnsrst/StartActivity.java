/*
 * Runs the launch screen, which checks the device and the installed package before anything else,
 * then waits on a splash animation and a privacy prompt before starting the third-party SDKs.
 * checkEnvironment either shows a blocking security dialog or asks the server whether the UI
 * should be gray. That answer arrives as event 3 in handleEvent, which starts the splash
 * animation. onAnimationEnd then calls initSdksAndCheckLogin at once, or only after the privacy
 * dialog is accepted. A logged-in user's token age is checked through event 1 before
 * navigateToNext picks the next screen and closes this one.
 */
package com.zenraren.cms.hnsrst;

import lib.app.dialog.listener.ChoiceListener;
import app.widget.dialog.OnConfirmListener;
import lib.core.util.log.LogUtil;
import lib.app.util.view.GrayStyle;
import lib.app.util.view.SpanBuilder;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import events.bus.core.EventDispatcher;

import app.ui.start.ExitCountdownPoster;
import app.ui.start.StartFinishTask;
import app.callback2.ColorGrayCallback;
import app.callback2.LoginTokenTimeCallback;
import app.dialog2.MaterialHintDialog;
import app.data.OptionItem;
import ext.app.common.core.permission.Permissions;
import app.util2.AppUtils;
import ext.app.common.core.push.PushManager;
import project.shared.app.common.util.FeatureSwitch;
import app.support.NetworkUtils;
import ext.app.common.core.util.RootCheck;
import app.base.BaseApplication;
import app.support.SharedPrefs;
import app.support.SharedPrefs2;
import ext.device.info.state.DeviceState;
import app.dalroto.core.DalroToClient;
import app.permission.PermissionHelper;
import app.text.PathJoiner;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.zenraren.cms.hnsrst.activity.PolicyActivity;
import com.zenraren.cms.hnsrst.app.MyApplication;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.bean.AppColorGray;
import com.zenraren.cms.hnsrst.bean.LoginTokenTime;
import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.databinding.ActivityStartBinding;
import com.zenraren.cms.hnsrst.model.StartModel;
import com.zenraren.cms.hnsrst.test.TestPrismMonitorActivity;
import com.zenraren.cms.hnsrst.viewmodel.StartViewModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.mob.MobSDK;
import com.elvinex.dalroto.api.DALROTO;
import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.DataOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity implements Animation.AnimationListener {
    /**
     * Built in onAnimationEnd and read by showPrivacyDialog, so it must be assigned before that
     * dialog is shown.
     */
    public SpannableStringBuilder privacyText;
    /**
     * Created lazily by showSecurityError and shut down and cleared in onDestroy.
     */
    public ScheduledExecutorService countdownExecutor;
    /**
     * Reset to 5 each time a security error is shown.
     */
    public int countdownSeconds;
    /**
     * Taken from the launch intent; navigateToNext passes it on to MainActivity only when it is
     * non-empty.
     */
    public String newsId;
    /**
     * Holds the most recent security dialog created by showSecurityError.
     */
    public MaterialHintDialog dialog;


    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // Loads the library that backs getSha1 when the class is initialized, so the native method
        // is bound before checkEnvironment can call it.
        System.loadLibrary("native-sha1");
    }

    /**
     * Returns the expected certificate digest, which checkEnvironment compares with the
     * lower-case, colon-free output of getSignature.
     */
    public native String getSha1();


    /**
     * Left empty, so no network check runs for this screen.
     */
    @Override
    public void checkNetwork(Context context) {
    }

    @Override
    public void initImmersiveStatusBar() {
    }

    @Override
    public void handleIntent(Intent intent) {
        // Stays null when the launch intent has no newsId extra.
        newsId = intent.getStringExtra("newsId");
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_start;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel createViewModel() {
        // Later code casts mViewModel to StartViewModel, which holds only because this method
        // creates that type.
        return new StartViewModel(BaseApplication.application, new StartModel());
    }

    @Override
    public int getSceneTag() {
        return 198385;
    }

    /**
     * 初始化第三方 SDK；已登录时请求登录失效时间，未登录时直接跳转
     */
    public final void initSdksAndCheckLogin() {
        // The application context is used for the push and crash SDKs, so they do not hold a
        // reference to this activity.
        Context activity = getApplicationContext();

        // 初始化第三方 SDK
        if (MyApplication.mapConfig != null) {
            // Mob SDK is initialized only when the map configuration exists, and its privacy
            // consent is reported as granted right away.
            MobSDK.init(getApplicationContext());
            MobSDK.submitPolicyGrantResult(true, null);
        }
        PushManager pushManager = PushManager.getInstance();
        boolean debugEnabled = LogUtil.debugEnabled;
        // The push manager gets its context before loadCache runs on the next lines.
        pushManager.context = activity;
        JPushInterface.setDebugMode(debugEnabled);
        // Collection authorization and the auto-wakeup setting are applied before
        // JPushInterface.init, so they are in force when the push SDK starts.
        JCollectionAuth.setAuth(activity, true);
        JCollectionAuth.enableAutoWakeup(activity, false);
        JPushInterface.init(activity);
        PushManager.getInstance().loadCache(activity);

        CrashReport.initCrashReport(activity, "", LogUtil.debugEnabled); // 初始化 bugly

        DalroToClient dalroToManager = DalroToClient.getInstance();
        Application application = getApplication();
        dalroToManager.appId = "";
        if (application != null && !TextUtils.isEmpty("")) {
            DALROTO.setTime_out(30);
            DALROTO.init(application, true);
        }
        DALROTO.setTitleAttr("", true, "", "");

        // A logged-in user triggers a server call whose result comes back through messageEvent as
        // event 1, and only that branch of handleEvent moves on. A user who is not logged in goes
        // straight on from here.
        if (AppUtils.isLoggedIn()) {
            CrashReport.setUserId(AppUtils.getUserId());
            // 请求登录失效时间，结果在 handleEvent 中处理
            StartViewModel viewModel = (StartViewModel) mViewModel;
            StartModel model = viewModel.getModel();
            SingleLiveEvent<String> messageEvent = viewModel.messageEvent;
            // When the model has no view model attached, no request is sent, so handleEvent(1) is
            // never reached from this call.
            if (model.viewModel != null) {
                ((GetRequest) OkGo.get("https://service.example:9190/app/data/getLoginTime")
                        .tag(((BaseViewModel) model.viewModel).requestTag)
                        .cacheMode(CacheMode.NO_CACHE))
                        .execute(new LoginTokenTimeCallback(model, model.viewModel, "登录失效时间", LoginTokenTime.class,
                                messageEvent));
            }
        } else {
            // The user id "-1" marks crash reports as coming from no logged-in user.
            CrashReport.setUserId("-1");
            navigateToNext();
        }
    }

    /**
     * 跳转到下一页面并关闭当前页面
     */
    public final void navigateToNext() {
        // The target screen depends on stored and runtime flags, and the current screen always
        // finishes afterwards.
        Intent intent;
        // 检查 SharedPreferences 中是否是首次运行应用
        if (AppUtils.getAppPreferences(activity).getBoolean("is_first", false)) {
            // 如果是首次运行，跳转到引导页面
            intent = new Intent(activity, GuideActivity.class);
        } else if (FeatureSwitch.enabled) {
            // 非首次运行，跳转到主页面
            intent = new Intent(activity, MainActivity.class);
            // The news id is forwarded only on the MainActivity branch; the guide and test screens
            // never receive it.
            if (!TextUtils.isEmpty(newsId)) {
                intent.putExtra("newsId", newsId);
            }
        } else {
            // 跳转到测试页面
            intent = new Intent(activity, TestPrismMonitorActivity.class);
        }

        // 启动目标活动
        startActivity(intent);
        // 结束当前活动
        finish();
        // 取消动画效果
        overridePendingTransition(0, 0);
    }

    /**
     * 检测网络代理、USB 调试、可调试标志、root、模拟器及安装包签名，
     * 全部通过后请求是否要全局置灰
     */
    @Override
    public void checkEnvironment() {
        // The checks run in order and the first failure shows its own message. The signature check
        // runs only when the network and device checks all pass.
        if (NetworkUtils.isProxySet(this) ||
                NetworkUtils.isVpnConnected(this)) {
            // 提示用户异常信息
            showSecurityError("您的网络环境不符合安全要求，请更换网络后重试！");
        } else if (isAdbEnabled() ||
                isDebuggable() ||
                isRooted() ||
                EmulatorDetectUtil.a(this)) {
            showSecurityError("您的手机环境不符合安全要求，请更换手机后重试！");
        } else {
            // getSignature returns colon-separated upper-case hex, so the colons are removed and
            // the text lower-cased before the exact comparison. For example, "0A:FF" becomes
            // "0aff".
            String ss = getSha1();
            if (TextUtils.equals(getSignature().replace(":", "").toLowerCase(), ss)) {
                // 验证通过，请求是否要全局置灰
                StartViewModel viewModel = (StartViewModel) mViewModel;
                StartModel model = viewModel.getModel();
                SingleLiveEvent<Boolean> successEvent = viewModel.successEvent;
                // Without an attached view model the request is skipped and no event 3 arrives, so
                // the splash flow does not continue.
                if (model.viewModel == null) {
                    return;
                }
                ((GetRequest) OkGo.get("https://service.example:9190/app/data/getAppColorGray")
                        .tag(((BaseViewModel) model.viewModel).requestTag)
                        .cacheMode(CacheMode.NO_CACHE))
                        .execute(new ColorGrayCallback(model, model.viewModel,
                                "检测是否要全局置灰", AppColorGray.class, successEvent));
            } else {
                showSecurityError("您的安装包被篡改，不符合安全要求，请更换安装包后重试！");
            }
        }
    }

    private boolean isAdbEnabled() {
        // A missing setting is read as 0, so only a positive value counts as USB debugging being
        // on.
        return Settings.Secure.getInt(getContentResolver(), "adb_enabled", 0) > 0;
    }

    private boolean isDebuggable() {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
            // Tests the debuggable bit in the app's own flags; any lookup failure is treated as
            // not debuggable.
            return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isRooted() {
        // The checks short-circuit, so once one returns true the later ones, including the su
        // process, are not run.
        return hasTestKeys() ||
                hasSuperuserApk() ||
                canExecBusybox() ||
                canWriteData() ||
                canExecSu();
    }

    private boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        // A null tag string counts as no test keys.
        if (buildTags != null && buildTags.contains("test-keys")) {
            LogUtil.log(3, RootCheck.TAG, "buildTags=" + buildTags);
            return true;
        }
        return false;
    }

    private boolean hasSuperuserApk() {
        try {
            // A failure while checking the file, such as a security exception, counts as not
            // rooted.
            if (new File("/system/app/Superuser.apk").exists()) {
                LogUtil.log(3, RootCheck.TAG, "/system/app/Superuser.apk exist");
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private boolean canExecBusybox() {
        // Holds the RootCheck class lock, so this check does not overlap with the other locked
        // checks here or with other code that locks the same class.
        synchronized (RootCheck.class) {
            try {
                LogUtil.log(3, RootCheck.TAG, "to exec busybox df");
                ArrayList<?> result = RootCheck.exec(new String[]{"busybox", ""});
                // Any non-null result list counts as root, whatever it contains; a thrown error
                // falls through to false.
                if (result != null) {
                    LogUtil.log(3, RootCheck.TAG, "execResult=" + result.toString());
                    return true;
                }
                LogUtil.log(3, RootCheck.TAG, "execResult=null");
            } catch (Exception e) {
                LogUtil.log(3, RootCheck.TAG, "Unexpected error - Here is what I know: " + e.getMessage());
            }
        }
        return false;
    }

    private boolean canWriteData() {
        synchronized (RootCheck.class) {
            try {
                LogUtil.log(3, RootCheck.TAG, "to write /data");
                // The write result is only logged. The decision rests on reading the same file
                // back and getting exactly "test_ok", so an earlier successful write still counts.
                if (RootCheck.writeFile("/data/su_test", "test_ok")) {
                    LogUtil.log(3, RootCheck.TAG, "write ok");
                } else {
                    LogUtil.log(3, RootCheck.TAG, "write failed");
                }
                LogUtil.log(3, RootCheck.TAG, "to read /data");
                String content = RootCheck.readFile("/data/su_test");
                LogUtil.log(3, RootCheck.TAG, "strRead=" + content);
                return "test_ok".equals(content);
            } catch (Exception e) {
                LogUtil.log(3, RootCheck.TAG, "Unexpected error - Here is what I know: " + e.getMessage());
                return false;
            }
        }
    }

    private boolean canExecSu() {
        synchronized (RootCheck.class) {
            DataOutputStream stream = null;
            Process process = null;
            try {
                LogUtil.log(3, RootCheck.TAG, "to exec su");
                process = Runtime.getRuntime().exec("");
                stream = new DataOutputStream(process.getOutputStream());
                // Sends "exit" so the started process ends, and waitFor can return its exit code.
                stream.writeBytes("exit\n");
                stream.flush();
                int exitValue = process.waitFor();
                LogUtil.log(3, RootCheck.TAG, "exitValue=" + exitValue);
                // Only an exit code of 0 counts as root; any exception during start, write or wait
                // returns false.
                return exitValue == 0;
            } catch (Exception e) {
                LogUtil.log(3, RootCheck.TAG, "Unexpected error - Here is what I know: " + e.getMessage());
                return false;
            } finally {
                // Failures during cleanup are caught, so they never replace the result already
                // returned by the try block.
                try {
                    if (stream != null) {
                        stream.close();
                    }
                    process.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

   // 辅助方法：获取当前 APK 签名
    private String getSignature() {
        try {
            // Only the first signer is hashed. On any failure the method returns an empty string,
            // which then goes into the comparison in checkEnvironment.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Each byte is masked to 0–255 and zero-padded. For example, 0x0A gives "a", which
                // becomes "A" and then "0A", so every byte takes two characters followed by a
                // colon.
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Removes the trailing colon left by the loop, so two bytes 0x0A,0xFF produce "0A:FF".
            return result.substring(0, result.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 显示安全警告信息，点击确认后关闭页面，并启动倒计时
     *
     * @param msg 警告信息，说明不安全的原因
     */
    public final void showSecurityError(String msg) {
        MaterialHintDialog dialog = new MaterialHintDialog(activity);
        // The dialog cannot be dismissed by back or an outside tap; confirming closes the
        // activity.
        dialog.setDialogCancelable(false);
        this.dialog = dialog;
        dialog.showTitleMessage("", PathJoiner.concat(msg, ""), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        countdownSeconds = 5;
        // An existing executor is reused, so calling this again adds another one-second task to
        // the same executor.
        if (countdownExecutor == null) {
            countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        // The first run is immediate and the rest follow every second until onDestroy stops the
        // executor.
        countdownExecutor.scheduleAtFixedRate(new ExitCountdownPoster(this), 0L, 1L, TimeUnit.SECONDS);
    }

    @Override
    public void initData4() {
        DeviceState.deviceId = AppUtils.getDeviceId();

        // 订阅登录失效时间、退出登录及置灰检测的结果
        ((StartViewModel) mViewModel).messageEvent.observe(this, new AfObserver(1, this));
        ((StartViewModel) mViewModel).unbindEvent.observe(this, new AfObserver(2, this));
        ((StartViewModel) mViewModel).successEvent.observe(this, new AfObserver(3, this));

        // SharedPreferences 数据迁移
        String token = (String) SharedPrefs.get(activity, "token", "");
        // The migration runs only while the old "token" key exists. Removing it at the end means a
        // later launch skips this block.
        if (!TextUtils.isEmpty(token)) {
            // 如果存在，则迁移用户登录信息
            Integer expiration = (Integer) SharedPrefs.get(activity, "expiration", -1);
            String refreshToken = (String) SharedPrefs.get(activity, "refreshtoken", "");
            String username = (String) SharedPrefs.get(activity, "username", "");
            String idNumber = (String) SharedPrefs.get(activity, "idNumber", "");
            String mobile = (String) SharedPrefs.get(activity, "mobile", "");
            String tokenSno = (String) SharedPrefs.get(activity, "tokenSNO", "");
            UserInfo userInfo = new UserInfo(token, expiration, refreshToken, username, idNumber, mobile, tokenSno);
            userInfo.saveUserInfo(activity);
            CrashReport.setUserId(userInfo.getUseridnumber());
            // The old save time is copied to "user_save_token_time", which handleEvent reads to
            // decide whether the login has expired. A missing value is stored as -1.
            Long saveTokenTime = (Long) SharedPrefs.get(activity, "saveTokenTime", -1L);
            SharedPrefs2.putPreference(activity, "user_save_token_time", saveTokenTime);
            SharedPrefs2.putPreference(activity, "is_login", Boolean.TRUE);
            PushManager.getInstance().setUserId(userInfo.getUseridnumber());
            SharedPrefs.remove(activity, "token");
        }
        String historyArea = (String) SharedPrefs.get(activity, "history_area", "");
        // Each remaining key is copied to the new store and then removed, so it is moved only
        // once.
        if (!TextUtils.isEmpty(historyArea)) {
            SharedPrefs2.putPreference(activity, "history_area", historyArea);
            SharedPrefs.remove(activity, "history_area");
        }
        String catalog = (String) SharedPrefs.get(activity, "catalog", "");
        if (!TextUtils.isEmpty(catalog)) {
            SharedPrefs2.putPreference(activity, "catalog", catalog);
            SharedPrefs.remove(activity, "catalog");
        }
    }

    @Override
    public void handleEvent(int what, Object obj) {
        if (what == 1) {
            // 远程配置的登录有效时长（小时）
            int day;
            try {
                // A null, non-string or non-numeric answer falls back to 24 hours.
                day = Integer.parseInt((String) obj);
            } catch (Exception e) {
                e.printStackTrace();
                day = 24;
            }
            // With no saved time the default 0 makes the elapsed time huge, so the login is
            // treated as expired.
            long saveTime = (Long) SharedPrefs2.getPreference(activity, "user_save_token_time", 0L);
            long now = System.currentTimeMillis() / 1000;
            // Compares seconds with hours times 3600. For example, with 24 hours the limit is
            // 86400; a save at 1000 and now at 90000 gives 89000, which is over the limit, so the
            // user is logged out.
            if (now - saveTime > (long) day * 60 * 60) {
                // 登录失效
                String userId = AppUtils.getUserId();
                ((StartViewModel) mViewModel).unbindDevice(userId);
                AppUtils.clearPreferencesKeepSettings(activity);
                SharedPrefs.clear2(activity);
                PushManager.getInstance().setUserId("");
                CrashReport.setUserId("-1");
                EventDispatcher.getDefault().post(new OptionItem(2));
            }
            // Runs after the optional logout, so both fresh and expired logins move on to the next
            // screen.
            navigateToNext();
        } else if (what == 2) {
            // The unbind result posts the same OptionItem(2) as the expired-login branch.
            EventDispatcher.getDefault().post(new OptionItem(2));
        } else if (what == 3) {
            Boolean vis = (Boolean) obj;
            // A null result leaves GrayStyle unchanged, but the animation below still runs, so
            // startup continues either way.
            if (vis != null) {
                GrayStyle.visible = vis;
                if (vis) {
                    GrayStyle.showSplash(((ActivityStartBinding) binding).splashImage);
                }
            }

            // 设置透明度变化的渐变动画，此处仅仅是为了设置动画结束后的跳转逻辑！
            AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
            // 执行渐变时间为1秒
            animation.setDuration(1000);
            ((ActivityStartBinding) binding).splashImage.startAnimation(animation);
            // 监听动画的变化
            animation.setAnimationListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1025, PermissionHelper checks the required permission set again.
        if (requestCode == 1025) {
            PermissionHelper.ensurePermission(activity, Permissions.REQUIRED);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 动画开始后显示视图
        ((ActivityStartBinding) binding).splashImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The older "is_agree" flag is always cleared; only "is_agree_2_2_3" decides whether the
        // privacy dialog is skipped.
        AppUtils.getAppPreferences(activity).edit().remove("is_agree").apply();
        boolean agreed2_2_3 = AppUtils.getAppPreferences(activity).getBoolean("is_agree_2_2_3", false);
        if (agreed2_2_3) {
            initSdksAndCheckLogin();
        } else {
            // 拼接隐私政策提示文本
            SpanBuilder spannableUtil = new SpanBuilder("", null);
            // Each append adds the current segment, then text is set for the next one. Link color
            // and click span are set before the segments that must be clickable.
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.linkColor = ContextCompat.getColor(this, R.color.colorTheme);
            spannableUtil.clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    openPolicy(StartActivity.this, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link color but removes the default underline.
                    ds.setUnderlineText(false);
                }
            };
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.linkColor = ContextCompat.getColor(this, R.color.colorTheme);
            spannableUtil.clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    openPolicy(StartActivity.this, 2);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            spannableUtil.text = "";
            spannableUtil.append();
            // The spannable is read only after the last append, so every segment is included.
            privacyText = spannableUtil.spannable;
            showPrivacyDialog();
        }
    }

    public static void openPolicy(StartActivity activity, int type) {
        Intent intent = new Intent(activity.activity, PolicyActivity.class);
        // Type 1 and type 2 each put a "type" extra; any other value opens PolicyActivity without
        // one.
        if (type == 1) {
            intent.putExtra("type", "");
        } else if (type == 2) {
            intent.putExtra("type", "");
        }
        activity.startActivity(intent);
    }

    public final void showPrivacyDialog() {
        MaterialHintDialog privacyDialog = new MaterialHintDialog(activity);
        privacyDialog.setDialogCancelable(false);
        // 让隐私政策文本中的链接可点击
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        TextView messageView = privacyDialog.messageView;
        // LinkMovementMethod is what makes the ClickableSpans in privacyText respond to taps; it
        // is skipped when the dialog has no message view.
        if (messageView != null) {
            messageView.setMovementMethod(movementMethod);
        }
        privacyDialog.showCustom("", "", "感谢您使用示例政务", privacyText, new ChoiceListener() {


                    @Override
                    public void onDisagree() {
                        // 不同意隐私协议
                        MaterialHintDialog refuseDialog = new MaterialHintDialog(activity);
                        // The refusal dialog cannot be dismissed and hands its outcome to
                        // StartFinishTask.
                        refuseDialog.setDialogCancelable(false);
                        refuseDialog.showCustom("", "", "", "您需要同意示例政务的《隐私声明》，才能继续使用我们的产品和服务。",
                                new StartFinishTask(StartActivity.this));
                    }

                    @Override
                    public void onAgree() {
                        // 同意隐私协议，并初始化相关 sdk
                        AppUtils.getAppPreferences(activity).edit().putBoolean("is_agree_2_2_3", true).apply();
                        initSdksAndCheckLogin();
                    }
                });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onDestroy() {
        // 关闭倒计时定时器
        ScheduledExecutorService executor = countdownExecutor;
        // shutdownNow stops the countdown task, and clearing the field lets a later
        // showSecurityError create a new executor.
        if (executor != null && !executor.isShutdown()) {
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }
        super.onDestroy();
    }
}
