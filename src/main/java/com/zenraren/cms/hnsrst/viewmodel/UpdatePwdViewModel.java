/*
 * Holds the state of a change-password form for data binding: the old, new and confirm password
 * inputs each start as an empty string, beside fixed hint and empty-input tip texts the view can
 * show. Submission goes through submitCommand, and submitEvent is a one-shot event the view can
 * observe.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.verifycode.UpdatePwdSubmitAction;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import com.zenraren.cms.hnsrst.model.UpdatePwdModel;

import org.jetbrains.annotations.NotNull;

public class UpdatePwdViewModel extends TitleBarViewModel<UpdatePwdModel> {

    public ObservableField<String> oldPassword = new ObservableField<>("");
    public ObservableField<String> oldPasswordHint = new ObservableField<>("请输入原密码");
    public ObservableField<String> newPassword = new ObservableField<>("");
    public ObservableField<String> newPasswordHint = new ObservableField<>("请输入新密码");
    public ObservableField<String> confirmPassword = new ObservableField<>("");
    public ObservableField<String> confirmPasswordEmptyTip = new ObservableField<>("确认密码不能为空");
    public ObservableField<String> passwordEmptyTip = new ObservableField<>("原密码或新密码不能为空");

    public SingleLiveEvent<Void> submitEvent = new SingleLiveEvent<>();
    /**
     * The action receives this view model during field initialisation, before the constructor body
     * runs; the password fields above are already set because field initialisers run in
     * declaration order.
     */
    public final CommandHolder submitCommand = new CommandHolder<>(new UpdatePwdSubmitAction(this));

    public UpdatePwdViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public UpdatePwdViewModel(@NonNull @NotNull Application application, UpdatePwdModel model) {
        super(application, model);
    }
}
