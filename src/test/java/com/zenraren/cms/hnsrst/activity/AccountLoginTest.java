/*
 * Exercises LoginActivity's checks and its handling of replies from the backend test server. It
 * covers local validation that stops a request, server refusals shown as toasts, third-party
 * sign-in that routes to BindAccountActivity, an incomplete-profile reply that routes to
 * PerfectUserInfoActivity, and the SMS code countdown. Each test opens a fresh activity and writes
 * straight into LoginViewModel's observable fields instead of typing. It then taps buttons by
 * label and polls the main looper with await until the expected toast, dialog or started activity
 * appears. AuthTask's authorisation is global, so the @After hook resets it whatever a test armed.
 */
package com.zenraren.cms.hnsrst.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.lzy.okgo.OkGo;
import com.zenraren.cms.hnsrst.bean.UserLogin;
import com.zenraren.cms.hnsrst.model.LoginModel;
import com.zenraren.cms.hnsrst.viewmodel.LoginViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callback2.LoginCallback;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B1, B2, B5, B6 and B9: the login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends AccountTestSupport {

    /**
     * Runs the activity through setup so that its view model and layout exist before any field is
     * set.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static LoginViewModel<?> vm(LoginActivity a) {
        return (LoginViewModel<?>) a.viewModel;
    }

    @After
    public void alipayRefusesAgain() {
        AuthTask.authoriseAs(null);
    }

    @Test
    public void emptyFieldOrUntickedPolicyIsRefusedBeforeAnyRequest() {
        LoginActivity activity = open();
        LoginViewModel<?> vm = vm(activity);
        // Type 1 is the account and password form. The empty password is turned away locally, so
        // the toast is there at once without any wait.
        vm.loginType.set(1);
        vm.account.set("13800000001");
        vm.password.set("");
        vm.policyAgreed.set(true);
        tap(activity, "登录");
        assertEquals("账号或密码不能为空", toast());

        vm.password.set("abc12345");
        vm.policyAgreed.set(false);
        tap(activity, "登录");
        assertEquals("请同意隐私政策", toast());

        // SMS login: a malformed number is refused before anything is sent.
        vm.loginType.set(2);
        vm.phone.set("2380000000");
        vm.smsCode.set("123456");
        vm.policyAgreed.set(true);
        tap(activity, "登录");
        assertEquals("手机号码输入不合法，请重新输入", toast());

        // Had a request gone out, the stand-in's answer would have replaced the last tip.
        settle();
        assertEquals("手机号码输入不合法，请重新输入", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        account("13800000002", "410101199001010012", "张三");
        LoginActivity activity = open();
        LoginViewModel<?> vm = vm(activity);
        vm.loginType.set(1);
        vm.account.set("13800000002");
        vm.password.set("wrong1234");
        vm.policyAgreed.set(true);
        // Account and password leave encrypted with the app's hidden key, which yields nothing
        // here, so the stand-in matches no account whatever the password; its refusal is shown.
        tap(activity, "登录");
        await("the login answer", () -> "账号或密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertFalse((Boolean) pref("is_login", false));
    }

    @Test
    public void thirdPartyAccountWithoutCardOpensTheBindingScreen() {
        LoginActivity activity = open();
        // The e-social-security card screen hands back the card holder (job B5) ...
        Intent result = new Intent().putExtra("esscOpenId", "6f1ed002ab5595859014ebf0951522d9")
                .putExtra("esscCard", "410101199001010034").putExtra("esscName", "李四");
        // Request code 12 with RESULT_OK is what the activity treats as the e-SSC screen's answer.
        // The extras carry the open id, the card number and the holder's name.
        activity.onActivityResult(12, Activity.RESULT_OK, result);
        // ... and the stand-in knows no account linked to it, so the binding screen opens (B6).
        ShadowActivity shadow = shadowOf(activity);
        await("the binding screen", () -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), next.getComponent().getClassName());
        // third_type 1 marks the e-SSC origin here, as 2 marks Alipay in the next test. The open
        // id and card number are passed on unchanged.
        assertEquals(1, next.getIntExtra("third_type", 0));
        assertEquals("6f1ed002ab5595859014ebf0951522d9", next.getStringExtra("open_id"));
        assertEquals("410101199001010034", next.getStringExtra("esscCard"));
    }

    @Test
    public void alipayAccountWithoutCardOpensTheBindingScreen() {
        installAlipay();
        AuthTask.authoriseAs("2088000000000041");
        LoginActivity activity = open();
        // The picture asks the stand-in for the sign-in string, Alipay authorises, and the stand-in
        // knows no account linked to that authorisation: the binding screen opens.
        tap(activity, "支付宝登录");
        ShadowActivity shadow = shadowOf(activity);
        await("the binding screen", () -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("third_type", 0));
        // Only the prefix is fixed, because the open id that comes back has more text after the
        // authorised id and a dash.
        assertTrue(next.getStringExtra("open_id").startsWith("2088000000000041-"));
    }

    @Test
    public void incompleteProfileReplyOpensProfileCompletion() {
        LoginActivity activity = open();
        LoginViewModel<?> vm = vm(activity);
        // The stand-in answers 90125 only to a login it can match, which the hidden key prevents
        // here (account and password leave encrypted as nothing): its reply goes to the login
        // callback the request would have used.
        LoginModel model = vm.getModel();
        // Feeds the parsed reply straight into LoginCallback with the model, its view model, the
        // label and userInfoEvent2. This runs the code-90125 branch without a network round trip.
        new LoginCallback(model, model.viewModel, "登录", vm.userInfoEvent2).onParsed(JSON.parseObject(
                "{\"status\":0,\"code\":90125,\"message\":\"请完善实名信息\",\"error_description\":\"账号未完成实名认证，请完善实名信息\","
                        + "\"userId\":\"u-1\",\"userName\":\"王五\",\"idNumber\":\"410101199001010056\"}", UserLogin.class));
        assertEquals("账号未完成实名认证，请完善实名信息", toast());
        ShadowActivity shadow = shadowOf(activity);
        // The profile screen is started for a result with request code 13. The reply's userId and
        // idNumber travel as the extras userId and userIdNumber, and is_login stays false because
        // the login never completed.
        await("the profile screen", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(PerfectUserInfoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(13, started.requestCode);
        assertEquals("u-1", started.intent.getStringExtra("userId"));
        assertEquals("410101199001010056", started.intent.getStringExtra("userIdNumber"));
        assertFalse(activity.isFinishing());
        assertFalse((Boolean) pref("is_login", false));
    }

    @Test
    public void smsCodeIsRequestedThenCountedDown() {
        LoginActivity activity = open();
        LoginViewModel<?> vm = vm(activity);
        // what the code request asks for, as it leaves the app's client
        List<String> bizTypes = new CopyOnWriteArrayList<>();
        // Replaces the client on the OkGo singleton with a copy that also has an interceptor. The
        // interceptor records the value of every form field named o3Gr in outgoing form posts,
        // then passes the request on unchanged.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) if ("o3Gr".equals(form.name(i))) bizTypes.add(form.value(i));
            }
            return chain.proceed(chain.request());
        }).build());
        vm.loginType.set(2);
        vm.phone.set("13800000003");
        tap(activity, "获取验证码");
        // The number leaves encrypted with the app's hidden key, which yields nothing here: the
        // request reaches the stand-in without a number, which refuses, and nothing counts down.
        await("the server's answer", () -> "手机号码为空，无法发送验证码".equals(toast()));
        // A singleton list shows that exactly one code request went out, carrying the value login,
        // even though the server refused it.
        assertEquals(Collections.singletonList("login"), bizTypes);
        // The label and the enabled flag keep their starting values, which shows that a refusal
        // never starts the countdown.
        assertEquals("获取验证码", vm.sendCodeText.get());
        assertTrue(vm.sendEnabled.get());

        // What the send callback hands on for a "sent" reply: "0" starts the countdown.
        vm.tipEvent.postValue("0");
        // Both 60 and 59 are accepted, because a tick may already have passed before the first
        // poll reads the text.
        await("the countdown", () -> "60秒后重发".equals(vm.sendCodeText.get()) || "59秒后重发".equals(vm.sendCodeText.get()));
        assertFalse(vm.sendEnabled.get());
        // A second start while counting does not restart it.
        vm.countdownSeconds = 3;
        vm.startCountdown();
        assertTrue(vm.countdownSeconds <= 3);
        // Forcing the count to 0 lets the running countdown end on its next tick. The end shows as
        // the resend label with countdownExecutor cleared to null, after which sending is enabled
        // again.
        vm.countdownSeconds = 0;
        await("the end of the countdown", () -> "重新发送".equals(vm.sendCodeText.get()) && vm.countdownExecutor == null);
        assertTrue(vm.sendEnabled.get());
    }
}
