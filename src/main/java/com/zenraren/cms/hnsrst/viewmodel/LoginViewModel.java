/*
 * Holds the login form state and sends the password-grant token request. submitLogin reads
 * loginType to choose which fields feed login2: type 1 uses account and password, and type 2 uses
 * the inherited phone and smsCode fields. login2 runs each credential through UrlCodec.encode,
 * appends the query with the type to the token URL, turns caching off and hands userInfoEvent2 to
 * LoginCallback, so the result is observed through that event. tabIndex is the same ObservableInt
 * instance as the inherited codeType, so changing one changes the other. Both constructors wire
 * the commands in the same way, so an edit to one must be mirrored in the other.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.text.PathJoiner;
import app.support.UrlCodec;
import app.verifycode.LoginStateObserver;
import app.verifycode.LoginNavigateObserver;
import app.verifycode.LoginSubmitAction;
import app.callback2.LoginCallback;
import app.util2.ApiUrls;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.model.LoginModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import org.jetbrains.annotations.NotNull;

public class LoginViewModel<M extends LoginModel> extends ThirdLoginViewModel<M> {

    public ObservableBoolean loginEnabled = new ObservableBoolean(false);

    /**
     * 1 selects account/password login and 2 selects phone/SMS-code login. Any other value makes
     * submitLogin do nothing.
     */
    public ObservableInt loginType = new ObservableInt(1);
    /** The screen's tab is the code type the SMS request is sent for (3, log-in). */
    public ObservableInt tabIndex = codeType;
    public SingleLiveEvent<Void> loginSuccessEvent = new SingleLiveEvent<>();

    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<String> password;
    public ObservableField<String> accountPasswordError;
    public ObservableField<String> phoneCodeError;

    public SingleLiveEvent<Integer> loginTypeEvent;
    public final CommandHolder<Integer> loginTypeCommand2;

    public SingleLiveEvent<UserInfo> userInfoEvent2;
    public final CommandHolder loginCommand;
    public final CommandHolder<Integer> codeCommand;

    /**
     * The commands are built here, after super, and each receives this view model.
     */
    public LoginViewModel(@NonNull @NotNull Application application) {
        super(application);
        new ObservableField<>("账号不允许为空");
        password = new ObservableField<>("");
        new ObservableField<>("密码不允许为空");
        accountPasswordError = new ObservableField<>("账号或密码不能为空");
        phoneCodeError = new ObservableField<>("手机号或验证码不能为空");
        loginTypeEvent = new SingleLiveEvent<>();
        loginTypeCommand2 = new CommandHolder<>(new LoginStateObserver(this));
        userInfoEvent2 = new SingleLiveEvent<>();
        loginCommand = new CommandHolder<>(new LoginSubmitAction(this));
        codeCommand = new CommandHolder<>(new LoginNavigateObserver(this));
    }

    /**
     * Same setup as the one-argument constructor, with an explicit model passed to the base.
     */
    public LoginViewModel(@NonNull @NotNull Application application, M model) {
        super(application, model);
        new ObservableField<>("账号不允许为空");
        password = new ObservableField<>("");
        new ObservableField<>("密码不允许为空");
        accountPasswordError = new ObservableField<>("账号或密码不能为空");
        phoneCodeError = new ObservableField<>("手机号或验证码不能为空");
        loginTypeEvent = new SingleLiveEvent<>();
        loginTypeCommand2 = new CommandHolder<>(new LoginStateObserver(this));
        userInfoEvent2 = new SingleLiveEvent<>();
        loginCommand = new CommandHolder<>(new LoginSubmitAction(this));
        codeCommand = new CommandHolder<>(new LoginNavigateObserver(this));
    }

    /**
     * Returns without a request or any event when either value is null or empty, or when the model
     * has no view model.
     */
    public void login2(int loginType, String account, String password) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            LoginModel model = getModel();
            SingleLiveEvent<UserInfo> event = this.userInfoEvent2;
            if (model.viewModel != null) {
                // Both values pass through UrlCodec.encode before joining, and the numeric type
                // goes last. With loginType 1 the query ends in &accountType=1.
                String query = PathJoiner.joinToBuilder("?grant_type=password&loginType=mixedlogin&account=",
                        UrlCodec.encode(account, true), "&username=",
                        UrlCodec.encode(password, true), "&accountType=").append(loginType).toString();
                ((GetRequest) OkGo.get(ApiUrls.tokenUrl + query).tag(((BaseViewModel) model.viewModel).requestTag)
                        .cacheMode(CacheMode.NO_CACHE))
                        .execute(new LoginCallback(model, model.viewModel, "登录", event));
            }
        }
    }

    /**
     * The current loginType is passed through, so login2 builds the query with the same type that
     * chose the fields.
     */
    public void submitLogin() {
        if (loginType.get() == 1) {
            login2(loginType.get(), account.get(), password.get());
        } else if (loginType.get() == 2) {
            login2(loginType.get(), phone.get(), smsCode.get());
        }
    }
}
