/*
 * Runs the login screen. The view model reports results through observable events, and initView
 * gives each event its own message constant, so every result arrives in handleEvent and is routed
 * by that constant. A user record arrives either directly or forwarded from the third-party path,
 * and handleUserInfo then either opens the profile-completion screen (request 13) or calls
 * completeLogin. completeLogin saves the session and runs the success branch, which broadcasts,
 * may open a news detail, and finishes. Third-party logins go from an auth code or URL to a
 * login-data result: an unbound account opens binding, and a bound one requests a token directly.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import app.support.SharedPrefs2;
import app.support.UrlCodec;
import app.keyboard.KeyboardHelper;
import app.dialog2.MaterialHintDialog;
import app.data.OptionItem;
import app.callback2.LoginUserInfoCallback;
import app.util2.ApiUrls;
import lib.app.common.module.analytics.AnalyticsManager;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.bean.ThirdLoginData;
import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.databinding.ActivityLoginBinding;
import com.zenraren.cms.hnsrst.model.LoginModel;
import com.zenraren.cms.hnsrst.model.ThirdLoginModel;
import com.zenraren.cms.hnsrst.viewmodel.LoginViewModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.tencent.bugly.crashreport.CrashReport;

import events.bus.core.EventDispatcher;

import org.greenrobot.eventbus.Subscribe;

import app.widget.dialog.OnConfirmListener;
import app.listener.DialogResultCallback;
import app.toast.ToastUtils;

public class ILoginActivity extends BaseActivity {

    /**
     * These codes are the `what` values that the AfObserver instances hand to handleEvent, and
     * handleEvent tests them in one if-else chain, so each value must stay distinct.
     */
    private static final int CAPTCHA_ID_MSG = 1;
    private static final int CAPTCHA_RESULT_MSG = 2;
    private static final int USER_INFO_MSG = 3;
    private static final int LOGIN_SUCCESS = 4;
    private static final int LOGIN_TYPE_MSG = 5;
    private static final int ALIPAY_AUTH_MSG = 6;
    private static final int SOCIAL_CARD_MSG = 7;
    private static final int LOGIN_DATA_MSG = 8;
    private static final int THIRD_LOGIN_USER_MSG = 9;

    /**
     * Read from the launching intent in handleIntent, and null when the extra is absent; when it
     * is non-empty, the success branch opens that news detail before finishing.
     */
    public String newsId;

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getSceneTag() {
        return 198374;
    }

    @Override
    public void handleIntent(Intent intent) {
        newsId = intent.getStringExtra("newsId");
    }

    @Override
    public BaseViewModel createViewModel() {
        return createLoginViewModel();
    }

    /**
     * A separate public factory so subclasses can supply their own view model; every branch of
     * handleEvent casts viewModel to LoginViewModel, so an override must still return one.
     */
    public LoginViewModel<? extends LoginModel> createLoginViewModel() {
        return new LoginViewModel<>(BaseApplication.instance, new LoginModel());
    }

    /**
     * A null user is ignored with no feedback. The special access-token value sends the user to
     * profile completion, whose result returns to onActivityResult under request code 13, instead
     * of completing the login.
     */
    public void handleUserInfo(UserInfo userInfo) {
        if (null != userInfo) {
            if (TextUtils.equals(userInfo.getAccessToken(), "90125")) {
                // 该返回码表示需要完善用户信息
                startActivityForResult(new Intent(activity, PerfectUserInfoActivity.class)
                        .putExtra("userId", userInfo.getUserId())
                        .putExtra("userName", userInfo.getUsername())
                        .putExtra("userIdNumber", userInfo.getUseridnumber()), 13);
            } else {
                completeLogin(userInfo);
            }
        }
    }

    /**
     * Waits for the user to confirm the dialog and only then calls submitLogin, so a fresh login
     * attempt starts after the profile has been completed.
     */
    public void onPerfectInfoResult(Intent intent) {
        new MaterialHintDialog(activity).showTitleMessage(null, "完善信息成功，请重新登录！", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                ((LoginViewModel) viewModel).submitLogin();
            }
        });
    }

    /**
     * The token time is stored in whole seconds; IUserInfoActivity.initData later subtracts it
     * from the current time in seconds and compares the result with "user_expiration". A null user
     * skips every step, including the success handling.
     */
    public void completeLogin(UserInfo userInfo) {
        if (null != userInfo) {
            ToastUtils.showToast(activity, "登录成功", false);

            // 保存当前登录用户信息
            userInfo.saveUserInfo(activity);
            // 记录当前登录用户信息
            CrashReport.setUserId(userInfo.getUseridnumber());
            // 当前系统时间，单位：秒
            long currentTime = System.currentTimeMillis() / 1000L;
            // 记录获取Token的时间
            SharedPrefs2.putPreference(activity, "user_save_token_time", currentTime);
            // 标记为已登录状态
            SharedPrefs2.putPreference(activity, "is_login", true);
            // 将证件号设置为统计账号
            AnalyticsManager.getInstance().setAccount(userInfo.getUseridnumber());
            // Calling handleEvent directly runs the success branch at once, without waiting for
            // loginSuccessEvent, and that branch finishes this activity.
            handleEvent(LOGIN_SUCCESS, null);
        }
    }

    @Override
    public void initData() {
        ((LoginViewModel) viewModel).requestImgCaptcha();
    }

    /**
     * The type of message depends on what: String for captcha id, send result, auth code and URL;
     * UserInfo for user info; int for login type; ThirdLoginData for login data. A producer
     * sending another type would make the cast throw ClassCastException.
     */
    @Override
    public void handleEvent(int what, Object message) {
        if (CAPTCHA_ID_MSG == what) {
            String captchaId = (String) message;
            // An empty or null id leaves the previous captcha id and image URL in place.
            if (!TextUtils.isEmpty(captchaId)) {
                ((LoginViewModel) viewModel).imgCaptcha.set(captchaId);
                ((LoginViewModel) viewModel).imgCaptchaUrl.set("http://203.0.113.13:80/uaa/captcha/img/" + captchaId + "?" + Math.random());
            }
        } else if (CAPTCHA_RESULT_MSG == what) {
            // Only the exact string "0" starts the countdown; any other value, including null,
            // fetches a new image captcha.
            if (TextUtils.equals("0", (String) message)) {
                // 发送验证码后，开启倒计时。
                ((LoginViewModel) viewModel).startCountdown();
            } else {
                // 发送验证码失败后，再请求一次图形验证码。
                ((LoginViewModel) viewModel).requestImgCaptcha();
            }
        } else if (USER_INFO_MSG == what) {
            handleUserInfo((UserInfo) message);
        } else if (LOGIN_SUCCESS == what) {
            // The broadcast code is chosen from loginEnabled: true posts 5, false posts 1. Note
            // that updateLoginEvent in this class treats 5 as a signal to finish.
            EventDispatcher.getDefault().post(new OptionItem(((LoginViewModel) viewModel).loginEnabled.get() ? 5 : 1));
            // 登录成功跳转到新闻详情页面
            if (!TextUtils.isEmpty(newsId)) {
                startActivity(new Intent(activity, UserNewsDetailsActivity.class).putExtra("newsId", newsId));
            }
            // The result is set before finish so a caller that used startActivityForResult
            // receives RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (LOGIN_TYPE_MSG == what) {
            // The focus list is cleared first so fields of the previous login type do not stay in
            // it. Type 1 registers nickname and code, type 2 registers password and phone, and any
            // other value leaves the list empty while loginType is still set.
            int loginType = (int) message;
            if (null != keyboardHelper.editTexts) {
                keyboardHelper.editTexts.clear();
            }
            if (loginType == 1) {
                keyboardHelper.addFocusEdit(((ActivityLoginBinding) binding).nicknameEdit);
                keyboardHelper.addFocusEdit(((ActivityLoginBinding) binding).codeEdit);
            } else if (loginType == 2) {
                keyboardHelper.addFocusEdit(((ActivityLoginBinding) binding).passwordEdit);
                keyboardHelper.addFocusEdit(((ActivityLoginBinding) binding).phoneEdit);
            }
            ((LoginViewModel) viewModel).loginType.set(loginType);
        } else if (ALIPAY_AUTH_MSG == what) {
            // Whether or not the code is empty, aliPayEnabled is set back to true 1000 ms later by
            // posting to scrollView.
            String authCode = (String) message;
            if (TextUtils.isEmpty(authCode)) {
                ToastUtils.showToast(activity, "授权失败", false);
            } else {
                ((LoginViewModel) viewModel).aliPayAuth(activity, authCode, new DialogResultCallback() {
                    @Override
                    public void onResult(int requestCode, Object... values) {
                        // values[0] and values[1] are read as the status code and message. The
                        // callback's requestCode is passed through to fetchThirdLoginData.
                        String statusCode = (String) values[0];
                        String statusMessage = (String) values[1];
                        LoginViewModel loginViewModel = (LoginViewModel) viewModel;
                        ((ThirdLoginModel) loginViewModel.getModel()).fetchThirdLoginData(requestCode, statusCode, loginViewModel.loginDataEvent);
                    }
                });
            }
            // 1秒后恢复状态
            ((ActivityLoginBinding) binding).scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LoginViewModel) viewModel).aliPayEnabled.set(true);
                }
            }, 1000);
        } else if (SOCIAL_CARD_MSG == what) {
            // The URL is opened in EsscAuthActivity under request code 12. On RESULT_OK,
            // onActivityResult stores esscCard and esscName and starts the login.
            // socialCardEnabled is restored after one second on both paths.
            String url = (String) message;
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast(activity, "授权失败", false);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                startActivityWithBundle(EsscAuthActivity.class, bundle, 12);
            }
            // 1秒后恢复状态
            ((ActivityLoginBinding) binding).scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LoginViewModel) viewModel).socialCardEnabled.set(true);
                }
            }, 1000);
        } else if (LOGIN_DATA_MSG == what) {
            ThirdLoginData data = (ThirdLoginData) message;
            // A null result shows a failure toast and returns early, so nothing else happens.
            if (null == data) {
                ToastUtils.showToast(activity, "登录失败", false);
                return;
            }
            // type：1--ecard；2--支付宝；3--微信；4--银联。
            if (TextUtils.isEmpty(data.getCard())) {
                ToastUtils.showTip(activity, "账号没有绑定，请绑定账号", true);
                Bundle bundle = new Bundle();
                bundle.putInt("third_type", data.getType());
                bundle.putString("open_id", data.getOpenid());
                bundle.putString("esscCard", esscCard);
                bundle.putString("esscName", esscName);

                Intent intent = new Intent(this, BindAccountActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                LoginViewModel loginViewModel = (LoginViewModel) viewModel;
                int type = data.getType();
                String openid = data.getOpenid();
                String card = data.getCard();
                ThirdLoginModel model = (ThirdLoginModel) loginViewModel.getModel();
                SingleLiveEvent event = loginViewModel.thirdLoginUserInfoEvent;
                // When model.viewModel is null, no request is sent and no message is shown.
                if (model.viewModel != null) {
                    // Example: type 3 with openid "abc" gives "?grant_type=third&idno=<encoded
                    // card>&thirdType=wx&userid=abc". Type 2 maps to "zfb", and any type outside
                    // 1–4 gives an empty thirdType. The openid is appended as it is.
                    String params = "?grant_type=third&idno=" + UrlCodec.encode(card, true) + "&thirdType="
                            + (type == 1 ? "ecard" : type == 2 ? "zfb" : type == 3 ? "wx" : type == 4 ? "unionpay" : "")
                            + "&userid=" + openid;
                    // The request carries the view model's requestTag and skips the cache. The
                    // event passed to LoginUserInfoCallback is the one observed as
                    // THIRD_LOGIN_USER_MSG.
                    OkGo.<String>get(ApiUrls.tokenUrl + "2" + params).tag(((BaseViewModel) model.viewModel).requestTag)
                            .cacheMode(CacheMode.NO_CACHE)
                            .execute(new LoginUserInfoCallback(model, model.viewModel, "三方登录", event));
                }
            }
        } else if (THIRD_LOGIN_USER_MSG == what) {
            // Forwarding here gives third-party logins the same profile-completion check and
            // completeLogin path as normal logins.
            handleEvent(USER_INFO_MSG, message);
        }
    }

    /**
     * Set only from a successful request-12 result, and read when an unbound third-party login
     * opens BindAccountActivity.
     */
    public String esscCard;
    public String esscName;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request-code branch acts only on RESULT_OK with a non-null intent; any other
        // outcome does nothing.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            if (null != data) {
                String account = data.getStringExtra("userName");
                String password = data.getStringExtra("passWord");
            }
        }

        if (requestCode == 12 && resultCode == RESULT_OK) {
            if (null != data) {
                // The returned open id is passed to requestLogin as its auth-code argument,
                // together with the constant 1 and two empty strings.
                String authCode = data.getStringExtra("esscOpenId");
                esscCard = data.getStringExtra("esscCard");
                esscName = data.getStringExtra("esscName");
                ToastUtils.showToast(activity, "授权成功", false);
                ((LoginViewModel) viewModel).requestLogin(1, authCode, "", "");
            }
        }

        // 完善信息回调
        if (requestCode == 13 && resultCode == RESULT_OK) {
            if (null != data) {
                onPerfectInfoResult(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the secure keyboard is showing, the first back press dismisses it and keeps the
        // activity open; otherwise normal back handling runs.
        if (null != keyboardHelper && keyboardHelper.dismissIfShowing(false)) {
            keyboardHelper.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // keyboardShown is static, so it is reset here to keep it from carrying over to the next
        // KeyboardHelper instance. keyboardHelper ends up null, which is why onBackPressed checks
        // it for null.
        if (null != keyboardHelper) {
            // 释放安全键盘持有的资源
            keyboardHelper.context = null;
            KeyboardHelper.keyboardShown = false;
            keyboardHelper.translationY = 0.0F;
            keyboardHelper.focusedView = null;
            ViewTreeObserver observer = keyboardHelper.viewTreeObserver;
            // ViewTreeObserver throws IllegalStateException when a listener is removed from an
            // observer that is no longer alive, so removal is attempted only while isAlive() is
            // true.
            if (observer != null && keyboardHelper.focusChangeListener != null && observer.isAlive()) {
                keyboardHelper.viewTreeObserver.removeOnGlobalFocusChangeListener(keyboardHelper.focusChangeListener);
            }
            keyboardHelper.viewTreeObserver = null;
            keyboardHelper.focusChangeListener = null;
            if (keyboardHelper.keyboardTypes != null) {
                keyboardHelper.keyboardTypes.clear();
                keyboardHelper.keyboardTypes = null;
            }
            if (keyboardHelper.editTextMap != null) {
                keyboardHelper.editTextMap.clear();
                keyboardHelper.editTextMap = null;
            }
            if (keyboardHelper.focusEditMap != null) {
                keyboardHelper.focusEditMap.clear();
                keyboardHelper.focusEditMap = null;
            }
            keyboardHelper.keyboardListener = null;
            keyboardHelper = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void updateLoginEvent(OptionItem item) {
        // Codes 5 and 6 are handled the same way: the post of code 1 goes out before the finish.
        if (item.code == 5) {
            EventDispatcher.getDefault().post(new OptionItem(1));
            finish();
        }

        if (item.code == 6) {
            EventDispatcher.getDefault().post(new OptionItem(1));
            finish();
        }
    }

    // 安全键盘辅助类
    public KeyboardHelper keyboardHelper;

    /**
     * The screen is marked FLAG_SECURE before any observer is registered. All four fields are
     * bound to the secure keyboard, but only nickname and code start as focus fields, the same set
     * as login type 1; a LOGIN_TYPE_MSG result later replaces them.
     */
    @Override
    public void initView() {
        // 禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ((LoginViewModel) viewModel).initTitleBar(R.drawable.back, "账户登录");
        ((LoginViewModel) viewModel).setStatusBarHeight(0);
        ((LoginViewModel) viewModel).tabIndex.set(3);

        // 请求图形验证码返回图形验证码id
        ((LoginViewModel) viewModel).imgCaptchaEvent.observe(this, new AfObserver(CAPTCHA_ID_MSG, this));
        // 获取发送验证码结果
        ((LoginViewModel) viewModel).tipEvent.observe(this, new AfObserver(CAPTCHA_RESULT_MSG, this));
        // 获取用户信息
        ((LoginViewModel) viewModel).userInfoEvent2.observe(this, new AfObserver(USER_INFO_MSG, this));
        // 登录完成后通知其他页面的回调
        ((LoginViewModel) viewModel).loginSuccessEvent.observe(this, new AfObserver(LOGIN_SUCCESS, this));
        // 获取登录类型的回调
        ((LoginViewModel) viewModel).loginTypeEvent.observe(this, new AfObserver(LOGIN_TYPE_MSG, this));
        // 获取支付宝授权码
        ((LoginViewModel) viewModel).aliPayAuthEvent.observe(this, new AfObserver(ALIPAY_AUTH_MSG, this));
        // 社保卡授权链接地址
        ((LoginViewModel) viewModel).socialCardUrlEvent.observe(this, new AfObserver(SOCIAL_CARD_MSG, this));
        // 获取三方用户信息
        ((LoginViewModel) viewModel).loginDataEvent.observe(this, new AfObserver(LOGIN_DATA_MSG, this));
        // 三方登录用户信息
        ((LoginViewModel) viewModel).thirdLoginUserInfoEvent.observe(this, new AfObserver(THIRD_LOGIN_USER_MSG, this));

        // Built with the application context; onDestroy still clears its context reference along
        // with its other fields.
        keyboardHelper = new KeyboardHelper(getApplicationContext(),
                ((ActivityLoginBinding) binding).contentLayout, R.layout.keyboard_container,
                R.id.mKeyboardView,
                ((ActivityLoginBinding) binding).bottomLayout,
                ((ActivityLoginBinding) binding).formLayout,
                true);
        keyboardHelper.bindEditText(((ActivityLoginBinding) binding).nicknameEdit);
        keyboardHelper.bindEditText(((ActivityLoginBinding) binding).codeEdit);
        keyboardHelper.bindEditText(((ActivityLoginBinding) binding).passwordEdit);
        keyboardHelper.bindEditText(((ActivityLoginBinding) binding).phoneEdit);

        keyboardHelper.addFocusEdit(((ActivityLoginBinding) binding).nicknameEdit);
        keyboardHelper.addFocusEdit(((ActivityLoginBinding) binding).codeEdit);
    }
}
