package com.zenraren.cms.hnsrst.viewmodel;

import lib.core.mvvm.binding.command.BindingCommand;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.text.builder.util.PathJoiner;
import app.module.common.shared.util.CredentialEncoder;
import app.module.common.shared.action.LoginTypeAction;
import app.module.common.shared.action.LoginCodeAction;
import app.verifycode.LoginSubmitAction;
import app.module.common.shared.callback.LoginCallback;
import app.module.common.shared.config.ApiConfig;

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

    public ObservableInt loginType = new ObservableInt(1);

    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<String> password;
    public ObservableField<String> accountPasswordError;
    public ObservableField<String> phoneCodeError;

    public SingleLiveEvent<Integer> loginTypeEvent;
    public final BindingCommand<Integer> loginTypeCommand2;

    public SingleLiveEvent<UserInfo> userInfoEvent2;
    public final BindingCommand loginCommand;
    public final BindingCommand<Integer> codeCommand;

    public LoginViewModel(@NonNull @NotNull Application application) {
        super(application);
        new ObservableField<>("账号不允许为空");
        password = new ObservableField<>("");
        new ObservableField<>("密码不允许为空");
        accountPasswordError = new ObservableField<>("账号或密码不能为空");
        phoneCodeError = new ObservableField<>("手机号或验证码不能为空");
        loginTypeEvent = new SingleLiveEvent<>();
        loginTypeCommand2 = new BindingCommand<>(new LoginTypeAction(this));
        userInfoEvent2 = new SingleLiveEvent<>();
        loginCommand = new BindingCommand<>(new LoginSubmitAction(this));
        codeCommand = new BindingCommand<>(new LoginCodeAction(this));
    }

    public LoginViewModel(@NonNull @NotNull Application application, M model) {
        super(application, model);
        new ObservableField<>("账号不允许为空");
        password = new ObservableField<>("");
        new ObservableField<>("密码不允许为空");
        accountPasswordError = new ObservableField<>("账号或密码不能为空");
        phoneCodeError = new ObservableField<>("手机号或验证码不能为空");
        loginTypeEvent = new SingleLiveEvent<>();
        loginTypeCommand2 = new BindingCommand<>(new LoginTypeAction(this));
        userInfoEvent2 = new SingleLiveEvent<>();
        loginCommand = new BindingCommand<>(new LoginSubmitAction(this));
        codeCommand = new BindingCommand<>(new LoginCodeAction(this));
    }

    public void login2(int loginType, String account, String password) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            LoginModel model = getModel();
            SingleLiveEvent<UserInfo> event = this.userInfoEvent2;
            if (model.viewModel != null) {
                String query = PathJoiner.joinToBuilder("?grant_type=password&loginType=mixedlogin&account=",
                        CredentialEncoder.encode(account, true), "&username=",
                        CredentialEncoder.encode(password, true), "&accountType=").append(loginType).toString();
                ((GetRequest) OkGo.get(ApiConfig.loginUrl + query).tag(((BaseViewModel) model.viewModel).requestTag)
                        .cacheMode(CacheMode.NO_CACHE))
                        .execute(new LoginCallback(model, model.viewModel, "登录", event));
            }
        }
    }

    public void submitLogin() {
        if (loginType.get() == 1) {
            login2(loginType.get(), account.get(), password.get());
        } else if (loginType.get() == 2) {
            login2(loginType.get(), phone.get(), verifyCode.get());
        }
    }
}
