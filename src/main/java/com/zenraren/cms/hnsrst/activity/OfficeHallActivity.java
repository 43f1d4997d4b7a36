/*
 * Hosts a web page inside the shared WebView screen and exposes a JavaScript bridge named
 * "android", through which the page asks the app for a login token, a barcode scan, an image, a
 * file download or an identity check. Answers go back to the page in two ways: as a return value
 * (getAccessToken), or as a javascript: call loaded into the WebView (H5ChooseFileResponse,
 * scanBarcodeResponse). initViews routes the ViewModel's LiveData events to handleEvent as codes 3
 * to 6. Code 3 finishes a token refresh that getAccessToken waits for on a CountDownLatch, and
 * code 6 starts sign or verification using the verifyType that EsscSDK set beforehand.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;
import app.cache.PathUtils;
import app.toast.ToastUtils;
import app.log.AppLogger;
import app.data.OptionItem;
import app.dialog2.MaterialHintDialog;
import app.permission.PermissionHelper;
import core.base.media.callback.CameraPermissionCallback;
import core.base.media.callback.StoragePermissionCallback;
import app.dalroto.core.DalroToClient;
import app.support.FileCallback2;
import app.support.SharedPrefs2;
import app.main.base.common.tools.UserCache;
import lib.app.common.module.analytics.AnalyticsManager;
import app.ui.callback.OfficeHallPermissionCallback;
import app.ui.callback.OfficeHallPickDialogListener;
import app.ui.callback.OfficeHallRequestCallback;
import app.main.base.common.callback.OfficeHallSignCallback;
import app.main.base.common.callback.OfficeHallVerifyCallback;
import app.widget.dialog.OnConfirmListener;
import app.permission.PermissionConstants;
import app.permission.PermissionRationaleDialog;
import app.permission.PermissionAction;
import app.util2.AppUtils;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.bean.UserEntity;
import com.zenraren.cms.hnsrst.bean.UserInfoData;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.model.OfficeHallModel;
import com.zenraren.cms.hnsrst.viewmodel.OfficeHallViewModel;
import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;
import com.zenraren.cms.hnsrst.web.WebViewActivity;
import com.zenraren.cms.hnsrst.web.WebViewActivity.ActivityJsResultCallback;
import com.elvinex.dalroto.api.DALROTO;
import com.elvinex.dalroto.api.PKVerificationEnum;
import com.tencent.bugly.crashreport.CrashReport;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OfficeHallActivity extends WebViewActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * 待下载文件的url
     */
    public String downloadUrl;
    public String tempFilePath;
    //刷新Token是否成功
    public volatile boolean loggedIn;
    //等待Token刷新结果
    private volatile CountDownLatch refreshLatch;
    //待返回的Token
    public String accessToken;
    //是否登录：1已登录，0未登录
    public String loginState;
    //认证类型
    public String verifyType;

    /**
     * Reads the page address from the "url" extra after the base class has handled the intent;
     * shouldOverrideUrlLoading compares every later navigation's host against this value.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        url = intent.getStringExtra("url");
        AppLogger.log(Log.DEBUG, "当前url", url);
    }

    /**
     * Both factories return a new OfficeHallViewModel, and every cast of viewModel in this class
     * depends on that.
     */
    @Override
    public BaseViewModel createViewModel() {
        return new OfficeHallViewModel(BaseApplication.instance, new OfficeHallModel());
    }

    /**
     * Only filePath is used. The file is compressed, base64-encoded and passed to the page as
     * {"img": ...}; if the put throws, the page still receives an object, just without "img".
     */
    @Override
    public void onImageSelected(Uri uri, String filePath, Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.compressImage(activity, filePath, new FileCallback2() {
                    @Override
                    public void onSuccess(File file) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("img", AppUtils.fileToBase64(file.getAbsolutePath()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ((RsWebViewBinding) binding).webView.loadUrl("javascript:H5ChooseFileResponse(" + data + ")");
                    }
                });
            }
        });
    }

    @Override
    public WebViewModel createViewModel2() {
        return new OfficeHallViewModel(BaseApplication.instance, new OfficeHallModel());
    }

    /**
     * Pull-to-refresh reloads the page through the base class's loadUrl2.
     */
    @Override
    public void onRefresh() {
        loadUrl2();
    }

    @Override
    public boolean isNewsDetails() {
        return true;
    }

    @Override
    public int getPageCode() {
        return 198362;
    }

    /**
     * Links on the same host as the opening url stay in the WebView (false). Any other link,
     * including a hostless one such as a tel: URL, goes to the system through ACTION_VIEW and is
     * cancelled in the WebView (true). If no app can open it, the exception is swallowed and the
     * link is still cancelled. When url is empty, baseHost is null, so every link leaves the
     * WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String host = Uri.parse(url).getHost();
        String baseHost = TextUtils.isEmpty(OfficeHallActivity.this.url) ? null : Uri.parse(OfficeHallActivity.this.url).getHost();
        if (host != null && TextUtils.equals(host, baseHost)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Page scripts reach the JsBridge methods below as window.android.
     */
    @Override
    public void registerJsInterface() {
        //注册WebView的JS Bridge，前端Js可以通过`android`.方法名( 参数 )在APP进行调用
        ((RsWebViewBinding) binding).webView.addJavascriptInterface(new JsBridge(), "android");
    }

    /**
     * Returning true means the app owns the alert, so result must be confirmed or the page's
     * script stays blocked. One exact message triggers a full logout in a dialog that can't be
     * cancelled: confirm the alert, save the log, unbind the device, clear preferences except
     * settings, clear the user cache, reset the analytics and crash-report user ids, post
     * OptionItem(2), open LoginActivity and close. Any other message is shown with a callback that
     * settles result.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (TextUtils.equals(message, "获取用户信息失败，请清除缓存后重新登录")) {
            MaterialHintDialog dialog = new MaterialHintDialog(view.getContext());
            dialog.setDialogCancelable(false);
            dialog.showTitleMessage(null, message, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    result.confirm();
                    ((OfficeHallViewModel) viewModel).saveErrorLog(message);

                    String userId = AppUtils.getUserId();
                    ((OfficeHallViewModel) viewModel).unbindDevice(userId);

                    AppUtils.clearPreferencesKeepSettings(activity);

                    UserCache.clear(activity);

                    AnalyticsManager.getInstance().setUserId("");
                    EventBus.getDefault().post(new OptionItem(2));
                    //登出Bugly
                    CrashReport.setUserId("-1");
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            });
        } else {
            new MaterialHintDialog(view.getContext())
                    .showMessage(message, new ActivityJsResultCallback(this, result));
        }
        return true;
    }

    @Override
    public void handleEvent(int eventWhat, Object eventData) {
        super.handleEvent(eventWhat, eventData);
        // Code 3 is the result of refreshToken. On success it stores the user info and the save
        // time in seconds, which getAccessToken compares against its 6000-second window. loggedIn
        // is written before countDown, so the waiting bridge thread reads the final value once
        // await returns.
        if (eventWhat == 3) {
            UserInfoData userToken = (UserInfoData) eventData;
            //先获取是否成功
            if (userToken != null && !TextUtils.isEmpty(userToken.getAccess_token())) {
                userToken.saveUserInfo(activity);
                //Token保存时间，每次赋值为当前时间
                SharedPrefs2.putPreference(activity, "user_save_token_time", System.currentTimeMillis() / 1000);
                accessToken = userToken.getAccess_token();
                loginState = "1";
                loggedIn = true;
                AppLogger.log(Log.DEBUG, "Token刷新", "成功掉接口结束后的Token：" + (TextUtils.isEmpty(accessToken) ? "" : "******"));
            } else {
                loggedIn = false;
            }
            // The volatile field is read once into a local. The latch is counted down on both
            // success and failure, so a waiting getAccessToken wakes at once instead of waiting
            // out its 60 seconds.
            CountDownLatch latch = refreshLatch;
            if (latch != null) {
                latch.countDown();
            }
        } else if (eventWhat == 4) {
            //退登
            EventBus.getDefault().post(new OptionItem(2));
        } else if (eventWhat == 5) {

        } else if (eventWhat == 6) {
            // Code 6 arrives after EsscSDK triggered loadUserInfo; a null entity ends the event
            // here.
            UserEntity userInfo = (UserEntity) eventData;
            if (userInfo != null) {
                //本地保存的昵称，没有就是空
                String userName = (String) SharedPrefs2.getPreference(activity, "user_nick_name", "");
                // For "sign" the phone comes from the entity, falling back to the stored user
                // phone when the entity's phone is empty.
                if (TextUtils.equals(verifyType, "sign")) {
                    DalroToClient.getInstance().signAndIssue(activity, userInfo.getUserid(),
                            userName,
                            AppUtils.getUserId(),
                            TextUtils.isEmpty(userInfo.getPhone()) ? AppUtils.getUserPhone() : userInfo.getPhone(),
                            "",
                            new OfficeHallSignCallback(OfficeHallActivity.this));
                } else { // h5传 qrCode(扫码)  pwdValidate(输入证件号码)
                    // Verification starts only when activity, appId, both user ids, the saved
                    // nickname, the medical card id and the type are all non-empty. Otherwise
                    // nothing is called and the page gets no reply; an unsaved nickname alone is
                    // enough to skip it.
                    DalroToClient client = DalroToClient.getInstance();
                    String userid = userInfo.getUserid();
                    String userId = AppUtils.getUserId();
                    String medicalCardId = userInfo.getMedical_card_id();
                    String type = verifyType;
                    String phone = AppUtils.getUserPhone();
                    OfficeHallVerifyCallback callback = new OfficeHallVerifyCallback(OfficeHallActivity.this);
                    if (activity != null && !TextUtils.isEmpty(client.appId) && !TextUtils.isEmpty(userid)
                            && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userId)
                            && !TextUtils.isEmpty(medicalCardId) && !TextUtils.isEmpty(type)) {
                        DALROTO.getInstance().verification(
                                activity,
                                client.appId,
                                userid,
                                userName,
                                userId,
                                type,
                                phone,
                                callback
                        );
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 0x401, camera and storage permissions are checked again.
        if (requestCode == 0x401) {
            PermissionHelper.ensurePermission(activity, PermissionConstants.CAMERA);
            PermissionHelper.ensurePermission(activity, PermissionConstants.STORAGE);
        }

        // 0x70 is the request code scanBarcode starts CaptureActivity with. JSON.toJSONString
        // turns the content into a quoted JS string literal, so a result containing a"b reaches
        // the page as "a\"b".
        if (requestCode == 0x70 && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            AppLogger.log(Log.DEBUG, "扫码结果", content);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 扫码内容转为转义后的JS字符串再传入
                    ((RsWebViewBinding) binding).webView.loadUrl("javascript:scanBarcodeResponse(" + JSON.toJSONString(content) + ")");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The temporary file is removed before the base teardown; a failed delete is only logged.
        try {
            if (!TextUtils.isEmpty(tempFilePath))
                PathUtils.deleteFile(tempFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initViews() {
        // Event codes 3 to 6 given here are the values handleEvent switches on.
        super.initViews();
        ((OfficeHallViewModel) viewModel).userInfoEvent.observe(this, new AfObserver(3, this));
        ((OfficeHallViewModel) viewModel).unbindEvent.observe(this, new AfObserver(4, this));
        ((OfficeHallViewModel) viewModel).saveLogEvent.observe(this, new AfObserver(5, this));
        ((OfficeHallViewModel) viewModel).userEntityEvent.observe(this, new AfObserver(6, this));
    }

    /**
     * 供H5通过`android`对象调用的方法
     */
    public class JsBridge {
        /**
         * Inside the bridge, activity resolves to this field, the enclosing OfficeHallActivity.
         */
        public final OfficeHallActivity activity = OfficeHallActivity.this;

        @JavascriptInterface
        public void popView() {
            goBack();
        }

        /**
         * Bridge methods run on a WebView background thread, not the main thread, so this method
         * can block while the ViewModel refreshes. It returns {"isLogin":"1","UserToken":token} as
         * JSON, or null when the user isn't logged in or the refresh fails; in both null cases it
         * opens LoginActivity.
         */
        @JavascriptInterface
        public String getAccessToken() {
            accessToken = AppUtils.getUserToken();
            loginState = "0";
            AppLogger.log(Log.DEBUG, "Token刷新", "当前Token：" + (TextUtils.isEmpty(accessToken) ? "" : "******"));
            if (!AppUtils.isLoggedIn() || TextUtils.isEmpty(accessToken)) {
                AppLogger.log(Log.DEBUG, "Token刷新", "当前未登录");
                startActivity(new Intent(activity, LoginActivity.class));
                return null;
            }
            //获取到token保存时间
            long userSaveTokenTime = (long) SharedPrefs2.getPreference(activity, "user_save_token_time", 0L);
            // Seconds, matching the unit handleEvent uses when it stores user_save_token_time.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            // 保存时间与当前时间(秒)相差不小于6000时，需要刷新token
            if ((userSaveTokenTime != 0 && currentTimeMillis != 0) && (currentTimeMillis - userSaveTokenTime < 6000)) {
                AppLogger.log(Log.DEBUG, "Token刷新", "Token未失效");
            } else {
                AppLogger.log(Log.DEBUG, "Token刷新", "Token已失效");
                String refreshToken = (String) SharedPrefs2.getPreference(activity, "user_refresh_token", "");
                // Resetting first means a true left over from an earlier refresh can't count as
                // success; if await times out or is interrupted before code 3 arrives, loggedIn
                // stays false.
                loggedIn = false;
                if (TextUtils.isEmpty(refreshToken)) {
                    loggedIn = false;
                } else {
                    // A fresh latch is published before refreshToken is called, so even a very
                    // fast event 3 finds it.
                    CountDownLatch latch = new CountDownLatch(1);
                    refreshLatch = latch;
                    ((OfficeHallViewModel) viewModel).refreshToken(refreshToken);
                    try {
                        latch.await(60, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Failure clears the session the same way as the alert logout, then sends the user
                // to LoginActivity and returns null to the page.
                if (!loggedIn) {
                    AppLogger.log(Log.DEBUG, "Token刷新", "刷新token失败，重新登录");
                    String userId = AppUtils.getUserId();
                    ((OfficeHallViewModel) viewModel).unbindDevice(userId);
                    AppUtils.clearPreferencesKeepSettings(activity);

                    UserCache.clear(activity);

                    AnalyticsManager.getInstance().setUserId("");
                    //登出Bugly
                    CrashReport.setUserId("-1");
                    startActivity(new Intent(activity, LoginActivity.class));
                    return null;
                } else {
                    AppLogger.log(Log.DEBUG, "Token刷新", "刷新token成功");
                }
            }
            // Reached both when the token is still fresh and after a successful refresh.
            loginState = "1";
            AppLogger.log(Log.DEBUG, "Token刷新", "当前已登录");
            AppLogger.log(Log.DEBUG, "Token刷新", "开始装载数据到Map");
            Map<String, String> map = new HashMap<>(16);
            //是否登录   1代表已登录
            map.put("isLogin", loginState);
            map.put("UserToken", accessToken);
            AppLogger.log(Log.DEBUG, "Token刷新", "最后放入Map中的Token：" + (TextUtils.isEmpty(accessToken) ? "" : "******"));
            return JSON.toJSONString(map);
        }

        @JavascriptInterface
        public void scanBarcode() {
            // The camera and write-storage permissions are requested together; only when granted
            // does the scan start, and its result comes back to onActivityResult under 0x70.
            String[] arr = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissionsWithCallback(arr, new PermissionAction() {
                @Override
                public void onGranted() {
                    //启动扫码
                    Intent intent = new Intent(activity, CaptureActivity.class);
                    startActivityForResult(intent, 0x70);
                }

                @Override
                public void onDenied(String permission) {
                    ToastUtils.showToast(activity, "请开启扫描二维码所需权限", false);
                }
            });
        }

        @JavascriptInterface
        public void getPwdVerify() {
        }

        @JavascriptInterface
        public void goXiangChe() {
            // Asks for storage only, while goXiangJi below also asks for the camera; both
            // callbacks receive the activity.
            requestPermissionsWithCallback(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new StoragePermissionCallback(OfficeHallActivity.this));
        }

        @JavascriptInterface
        public void goXiangJi() {
            requestPermissionsWithCallback(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new CameraPermissionCallback(OfficeHallActivity.this));
        }


        /**
         * The url is stored before the rationale dialog opens, so downloadUrl always holds the
         * latest address the page asked for; the permission callback receives the bridge.
         */
        @JavascriptInterface
        public void H5DownloadFile(String url) {
            //下载文件
            downloadUrl = url;
            new PermissionRationaleDialog(activity, PermissionConstants.STORAGE,
                    "请开启下载文件所需权限",
                    "下载文件所需权限被拒绝，是否立即开启？"
            )
                    .request(new OfficeHallPermissionCallback(this));
        }

        /**
         * The dialog is built on the bridge thread but shown through runOnUiThread, because
         * windows must be shown on the main thread. Item 0 is the album and item 1 the camera, and
         * the listener receives those indices.
         */
        @JavascriptInterface
        public void H5ChooseFile() {
            //H5选择图片
            final String[] items = new String[]{"相册", "拍照"};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("请选择获取相片方式：");
            builder.setItems(items, new OfficeHallPickDialogListener(this));
            runOnUiThread(() -> builder.create().show());
        }

        @JavascriptInterface
        public void hideAppFooter() {
        }

        /**
         * Types other than the three listed leave verifyType as it was. The user info loaded here
         * comes back as event 6, which decides between sign and verification.
         */
        @JavascriptInterface
        public void EsscSDK(String type) {
            if (TextUtils.equals(type, "getOwnCard")) { //领取卡片
                verifyType = "sign";
            } else if (TextUtils.equals(type, "qrCode")) { //授权验证(扫码)
                verifyType = PKVerificationEnum.QRCODE.getValue();
            } else if (TextUtils.equals(type, "pwdValidate")) { //授权验证
                verifyType = PKVerificationEnum.PASS.getValue();
            }
            ((OfficeHallViewModel) viewModel).loadUserInfo();
        }

        /**
         * Empty input and a null parse result return silently; otherwise camera permission is
         * requested with a rationale dialog whose callback gets the activity.
         */
        @JavascriptInterface
        public void liveRecognizeCheck(String data) {
            if (TextUtils.isEmpty(data))
                return;
            JSONObject object = JSON.parseObject(data);
            if (object == null)
                return;
            object.getString("cameraType");

            new PermissionRationaleDialog(activity, PermissionConstants.CAMERA,
                    "请开启认证所需权限",
                    "人脸检测需要相机权限，请不要拒绝！")
                    .request(new OfficeHallRequestCallback(OfficeHallActivity.this));
        }
    }
}
