/*
 * Validates a name and ID-number form before the screen submits it. submitCommand checks name
 * first, then idNumber. It shows the matching error text as a toast and stops at the first empty
 * field. Only when both fields are filled does it emit submitEvent; the submission itself is left
 * to whoever observes that event.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.Action;
import app.action.CommandHolder;
import app.toast.ToastUtils;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import com.zenraren.cms.hnsrst.model.PerfectUserInfoModel;

import org.jetbrains.annotations.NotNull;

public class PerfectUserInfoViewModel extends TitleBarViewModel<PerfectUserInfoModel> {

    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> nameError = new ObservableField<>("姓名不能为空");
    public ObservableField<String> idNumber = new ObservableField<>("");
    public ObservableField<String> idNumberError = new ObservableField<>("证件号码不能为空");
    public SingleLiveEvent<Void> submitEvent = new SingleLiveEvent<>();
    public final CommandHolder submitCommand = new CommandHolder(new Action() {
        @Override
        public void call() {
            // Because the checks run in order, only the name error is shown when both fields are
            // empty.
            if (TextUtils.isEmpty(name.get())) {
                ToastUtils.show(nameError.get(), false);
                return;
            }
            if (TextUtils.isEmpty(idNumber.get())) {
                ToastUtils.show(idNumberError.get(), false);
                return;
            }
            // setValue delivers at once and must run on the main thread.
            submitEvent.setValue(null);
        }
    });

    public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();

    public PerfectUserInfoViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public PerfectUserInfoViewModel(@NonNull @NotNull Application application, PerfectUserInfoModel model) {
        super(application, model);
    }
}
