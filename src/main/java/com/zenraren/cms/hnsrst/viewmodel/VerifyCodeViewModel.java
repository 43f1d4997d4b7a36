/*
 * Drives a phone plus SMS code form, with an optional image captcha and a policy agreement step.
 * The check methods validate one input each, show a toast on failure and return false, and a
 * caller can chain them. requestImgCaptcha fetches a captcha only when imgCaptchaRequired is set
 * and posts the result to imgCaptchaEvent. startCountdown runs a VerifyCodeRunnable every second
 * on a single-thread executor, and onCleared shuts that executor down when the view model is
 * destroyed.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;
import app.action.Consumer;
import app.toast.ToastUtils;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.verifycode.SendCodeAction;
import app.verifycode.VerifyCodeRunnable;
import app.callback2.VerifyCodeIdCallback;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.activity.PolicyActivity;
import com.zenraren.cms.hnsrst.model.VerifyCodeModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class VerifyCodeViewModel<M extends VerifyCodeModel> extends DeviceViewModel<M> {

    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> phoneEmptyTip = new ObservableField<>("手机号码不能为空");
    public ObservableField<String> phoneInvalidTip = new ObservableField<>("手机号码输入不合法，请重新输入");
    public ObservableField<String> smsCode = new ObservableField<>("");
    public ObservableField<String> smsCodeEmptyTip = new ObservableField<>("短信验证码不能为空");

    /**
     * This flag gates both the captcha request and checkImgCaptcha. While it is false, neither one
     * does anything, and the check passes.
     */
    public ObservableBoolean imgCaptchaRequired = new ObservableBoolean(false);
    public ObservableField<String> imgCaptcha = new ObservableField<>("");
    public ObservableField<String> imgCaptchaEmptyTip = new ObservableField<>("请获取图片验证码");
    public ObservableField<String> imgCaptchaUrl = new ObservableField<>("");
    public ObservableField<String> imgCaptchaInput = new ObservableField<>("");
    public ObservableField<String> imgCaptchaInputTip = new ObservableField<>("请输入图片验证码");

    public ObservableField<String> sendCodeText = new ObservableField<>("获取验证码");
    public ObservableBoolean sendEnabled = new ObservableBoolean(true);

    /**
     * With policyType 0 the user must tick policyAgreed; any other value skips the agreement
     * check.
     */
    public ObservableInt policyType = new ObservableInt(0);
    public ObservableBoolean policyAgreed = new ObservableBoolean(false);
    public ObservableField<String> policyTip = new ObservableField<>("请同意隐私政策");

    public ObservableInt codeType = new ObservableInt(0);

    public final CommandHolder<Integer> policyClickLoader = new CommandHolder<>(new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) {
            Bundle bundle = new Bundle();
            // 1 opens the page with type "yhxy" and 2 with "yszc". Any other value, such as 0,
            // still starts PolicyActivity, but with an empty bundle.
            if (integer == 1){
                bundle.putString("type","yhxy");
            } else if (integer == 2){
                bundle.putString("type","yszc");
            }
            postStartActivity(PolicyActivity.class,bundle);
        }
    });

    public SingleLiveEvent<String> tipEvent = new SingleLiveEvent<>();
    public final CommandHolder smsLoader = new CommandHolder<>(new SendCodeAction(this));
    /**
     * The method reference makes the command call requestImgCaptcha, so the same required-flag
     * guard applies.
     */
    public final CommandHolder imgCaptchaLoader = new CommandHolder<>(this::requestImgCaptcha);
    public SingleLiveEvent<String> imgCaptchaEvent = new SingleLiveEvent<>();

    /**
     * Reset to 60 on each accepted startCountdown call. The runnable receives this instance, so it
     * can reach this counter.
     */
    public int countdownSeconds = 60;
    /**
     * Created lazily in startCountdown and set back to null in onCleared, so it can be null.
     */
    public ScheduledExecutorService countdownExecutor;

    public VerifyCodeViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public void requestImgCaptcha() {
        if (imgCaptchaRequired.get()){
            VerifyCodeModel model = getModel();
            SingleLiveEvent<String> event = imgCaptchaEvent;
            if (model.viewModel != null) {
                ((GetRequest) ((GetRequest) OkGo.get("http://203.0.113.10:80/uaa/captcha/img/")
                        .tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                        .execute(new VerifyCodeIdCallback(model, model.viewModel, "获取图片验证码", event));
            }
        }
    }

    @Override
    public void onCleared() {
        // shutdownNow stops the periodic countdown task, so it cannot keep running after the view
        // model is cleared.
        if (countdownExecutor != null && !countdownExecutor.isShutdown()){
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }
        super.onCleared();
    }

    public boolean checkPolicyAgreed() {
        // Example: policyType 0 with policyAgreed false shows policyTip and returns false;
        // policyType 1 returns true whatever was ticked.
        if (policyType.get() == 0){
            if (!policyAgreed.get()){
                ToastUtils.show(policyTip.get(), false);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public boolean checkSmsCodeEmpty() {
        if (TextUtils.isEmpty(smsCode.get())){
            ToastUtils.show(smsCodeEmptyTip.get(), false);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The captcha image must be fetched (imgCaptcha set) before the typed answer is checked, so an
     * empty image reports its own tip first.
     */
    public boolean checkImgCaptcha() {
        if (imgCaptchaRequired.get()){
            if (TextUtils.isEmpty(imgCaptcha.get())){
                ToastUtils.show(imgCaptchaEmptyTip.get(), false);
                return false;
            } else if (TextUtils.isEmpty(imgCaptchaInput.get())){
                ToastUtils.show(imgCaptchaInputTip.get(), false);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public boolean checkPhoneValid() {
        if (TextUtils.isEmpty(phone.get())){
            ToastUtils.show(phoneEmptyTip.get(), false);
            return false;
        } else {
            String number = phone.get();
            // A valid number has 11 digits and starts with 1
            boolean valid = !TextUtils.isEmpty(number) && number.length() == 11 && number.startsWith("1");
            if (valid){
                return true;
            } else {
                ToastUtils.show(phoneInvalidTip.get(), false);
                return false;
            }
        }
    }

    public void startCountdown() {
        // A task is scheduled only while the button shows the initial "获取验证码" label or the "重新发送"
        // label; any other text returns without doing anything.
        if ("获取验证码".equals(sendCodeText.get()) || "重新发送".equals(sendCodeText.get())){
            countdownSeconds = 60;
            // A shut-down or missing executor is replaced, because a shut-down executor rejects
            // new tasks.
            if (countdownExecutor == null || countdownExecutor.isShutdown()) {
                countdownExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            // Initial delay 0 makes the first tick run at once, then once per second until the
            // executor is shut down.
            countdownExecutor.scheduleAtFixedRate(new VerifyCodeRunnable(this), 0L, 1L, TimeUnit.SECONDS);
        }
    }

    public VerifyCodeViewModel(@NonNull @NotNull Application application, M model) {
        super(application, model);
    }
}
