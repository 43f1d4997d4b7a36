/*
 * Backs one screen used both to register an account and to reset a forgotten password, switched by
 * isResetMode. The view binds the observable fields, and submit checks them in a fixed order,
 * stopping at the first failure, some of them after a toast. In reset mode submit posts the form
 * straight to the password retrieval URL. In register mode an ID-card registration raises
 * nextStepEvent, while any other certificate type calls register at once with an empty photo and
 * empty dates. Both requests report through resultEvent.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import framework.common.http.request.HttpHelper;
import app.action.CommandHolder;
import app.toast.ToastUtils;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.verifycode.RegisterResetAction;
import app.verifycode.RegisterSubmitAction;
import app.callback2.RegisterCallback;
import app.callback2.ResetPasswordCallback;
import app.support.UrlCodec;
import app.util2.ApiUrls;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.bean.CertTypeList;
import com.zenraren.cms.hnsrst.model.RegisterModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * phone, smsCode, imgCaptchaRequired and the check methods that submit calls are inherited from
 * VerifyCodeViewModel.
 */
public class RegisterViewModel extends VerifyCodeViewModel<RegisterModel>{

    public ObservableBoolean isResetMode = new ObservableBoolean(false);//是否为重置密码模式
    public ObservableField<String> name = new ObservableField<>("");// 姓名
    public ObservableField<String> nameHint = new ObservableField<>("姓名不能为空");// 姓名提示语
    public ObservableField<String> certTypeName = new ObservableField<>("身份证");// 证件类型
    public ObservableField<String> certTypeHint = new ObservableField<>("请选择证件类型");// 证件类型提示语
    /**
     * Sent as certType in both requests, so the view must keep it in step with certTypeName,
     * because isIdCardMode reads only the name.
     */
    public ObservableField<String> certType = new ObservableField<>("111");// 证件代码
    /**
     * register sends only the text before the first '-', so the default "CHN-中国" becomes "CHN";
     * the value must not be null.
     */
    public ObservableField<String> certNationText = new ObservableField<>("CHN-中国");// 国籍/地区
    public ObservableField<String> nationalityHint = new ObservableField<>("请选择国籍");// 国籍/地区提示语
    public ObservableField<String> certNumber = new ObservableField<>("");// 证件号码
    public ObservableField<String> certNumberHint = new ObservableField<>("证件号码不能为空");// 证件号码提示语
    public ObservableField<String> passwordLabel = new ObservableField<>("登录密码");
    public ObservableField<String> password = new ObservableField<>("");// 设置密码
    public ObservableField<String> passwordHint = new ObservableField<>("登录密码不能为空");// 设置密码提示语
    public ObservableField<String> confirmPassword = new ObservableField<>("");// 确认密码
    public ObservableField<String> confirmPasswordHint = new ObservableField<>("确认密码不能为空");// 确认密码提示语
    public ObservableField<String> registerButtonText = new ObservableField<>("立即注册");// 注册按钮文字
    public SingleLiveEvent<Void> clickEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> cancelEvent = new SingleLiveEvent<>();
    /** The screen's type (0 register, 1 reset) is the code type the SMS request is sent for. */
    public ObservableInt registerType = codeType;
    public ObservableInt certTypeVisibility = new ObservableInt(0);
    public ObservableField<String> userName = new ObservableField<>("");

    public boolean isIdCardMode() {
        // Reset mode is never ID-card mode; otherwise only the exact label 身份证 counts, and since
        // that is the default, a new registration starts in ID-card mode.
        return !isResetMode.get() && TextUtils.equals(certTypeName.get(), "身份证");
    }

    public RegisterViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public RegisterViewModel(@NonNull @NotNull Application application, RegisterModel model) {
        super(application, model);
    }

    // 提交（点击立即注册，或重置密码）
    public final CommandHolder registerCommand = new CommandHolder<>(new RegisterResetAction(this));
    public SingleLiveEvent<Void> selectCertTypeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> selectNationEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<CertTypeList>> certTypeListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> resultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> nextStepEvent = new SingleLiveEvent<>();
    public final CommandHolder submitCommand = new CommandHolder<>(new RegisterSubmitAction(this));

    // 提交方法
    public void submit() {
        // 校验密码
        if (TextUtils.isEmpty(password.get())) {
            // The hint fields double as the toast text, and each failed check returns at once, so
            // one tap reports only one problem.
            ToastUtils.show(passwordHint.get(), false);
            return;
        }
        // AppUtils.checkPassword applies the password rule with false as its second argument; on
        // failure submit shows no toast of its own.
        if (!AppUtils.checkPassword(password.get(), false)) {
            return;
        }
        if (TextUtils.isEmpty(confirmPassword.get())) {
            ToastUtils.show(confirmPasswordHint.get(), false);
            return;
        }
        // TextUtils.equals compares exact strings, so a trailing space in one box counts as a
        // mismatch.
        if (!TextUtils.equals(password.get(), confirmPassword.get())) {
            ToastUtils.show("请确认两次密码输入一致", false);
            return;
        }
        // 校验手机号码
        if (!checkPhoneValid()) {
            // The phone, image captcha and SMS code are checked only after both passwords pass.
            return;
        }
        // 校验图片验证码输入框
        if (!checkImgCaptcha()) {
            return;
        }
        // 校验短信验证码输入框
        if (!checkSmsCodeEmpty()) {
            return;
        }
        // 重置密码
        if (isResetMode.get()) {
            // While an image captcha is still required, the checks pass but no request is sent
            // from here.
            if (!imgCaptchaRequired.get()){
                RegisterModel model = getModel();
                // The request is tagged with the view model's requestTag, so it is skipped when
                // there is no view model to take the tag from.
                if (model.viewModel != null) {
                    HashMap map = new HashMap<>(16);
                    // The phone, name, certificate number and password are passed through
                    // UrlCodec.encode, while the SMS code and certType are sent as they are.
                    map.put("mobile", UrlCodec.encode(phone.get()));
                    map.put("verificationCode", smsCode.get());
                    map.put("wZd1", UrlCodec.encode(name.get()));
                    map.put("xmEdh19O", UrlCodec.encode(certNumber.get()));
                    map.put("at5ANi6S", UrlCodec.encode(password.get()));
                    map.put("certType", certType.get());
                    ((PostRequest) ((PostRequest) HttpHelper.post(ApiUrls.retrievePasswordUrl, map)
                            .tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                            .execute(new ResetPasswordCallback(model, model.viewModel, "重置密码",
                            "正在重置密码...", 3, "重置密码失败，请稍后再试！", resultEvent));
                }
            }
        } else {
            // 注册页面 校验是否同意隐私政策
            if (!checkPolicyAgreed()) {
                // The privacy policy check applies only to registration, not to a reset.
                return;
            }
            if(!imgCaptchaRequired.get()){
                // 当前为证件类型 选中了身份证
                if (isIdCardMode()) {
                    // This only notifies observers, and the ID-card path sends nothing until
                    // register is later called with a photo and validity dates.
                    nextStepEvent.setValue(null);
                } else {
                    // Other certificate types register at once with an empty photo and empty begin
                    // and end dates.
                    register("","","");
                }
            }
        }
    }
    public void register(String imageBase64, String beginDate, String endDate) {
        RegisterModel model = getModel();
        // For example, "CHN-中国" splits into "CHN" and "中国", and index 0 keeps "CHN"; text with no
        // '-' is sent whole.
        String certNation = certNationText.get().split("-")[0];
        if (model.viewModel != null) {
            HashMap map = new HashMap<>(16);
            // Unlike the reset request, these values are not passed through UrlCodec.
            map.put("tJ26Hg", phone.get());
            map.put("sHz5Z60njG", smsCode.get());
            map.put("wZd1", name.get());
            map.put("xmEdh19O", certNumber.get());
            map.put("at5ANi6S", password.get());
            map.put("certNation", certNation);
            map.put("certType", certType.get());
            // This is the empty string on the non-ID-card path.
            map.put("photoBase64", imageBase64);
            map.put("pictureControlsVersion", "1.0");
            map.put("faceSign", "woissign");
            map.put("validateBeginTime", beginDate);
            // 长期有效的证件以 00000000 作为截止日期
            map.put("validateEndTime", TextUtils.equals(endDate, "长期有效") ? "00000000" : endDate);
            JSON.toJSONString(map);
            ((PostRequest) ((PostRequest) HttpHelper.post(ApiUrls.registerUrl, map)
                    .tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                    .execute(new RegisterCallback(model, model.viewModel, "注册", "正在注册...", 3,
                    "注册失败，请稍后再试！", resultEvent));
        }
    }

}
