/*
 * Backs the phone number change screen. It inherits the verification code state and exposes
 * nextCommand, which wraps this view model in UpdatePhoneSubmitAction, and nextEvent for the view
 * to observe.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.verifycode.UpdatePhoneSubmitAction;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.UpdatePhoneModel;

import org.jetbrains.annotations.NotNull;

public class UpdatePhoneViewModel extends VerifyCodeViewModel<UpdatePhoneModel> {
    public SingleLiveEvent<Void> nextEvent;

    public UpdatePhoneViewModel(@NonNull @NotNull Application application, UpdatePhoneModel model) {
        super(application, model);
    }

    public UpdatePhoneViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    {
        new ObservableField<>("");
        new ObservableField<>("原手机号码不能为空");
        new ObservableField<>("原手机号码输入不合法，请重新输入");
        nextEvent = new SingleLiveEvent<Void>();
        // The instance initializer runs in both constructors after the superclass constructor
        // returns, and it is where the final nextCommand declared below gets its value.
        nextCommand = new CommandHolder<>(new UpdatePhoneSubmitAction(this));
    }

    public final CommandHolder nextCommand;
}
