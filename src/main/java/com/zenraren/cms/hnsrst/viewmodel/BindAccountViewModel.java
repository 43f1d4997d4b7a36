/*
 * Extends the login view model with a bound account name, a commit command whose only effect is to
 * fire finishEvent, and a codeEvent for the view to observe.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.Action;
import app.action.CommandHolder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.BindAccountModel;

import org.jetbrains.annotations.NotNull;

public class BindAccountViewModel<M extends BindAccountModel> extends LoginViewModel<M> {

    public ObservableField<String> accountName = new ObservableField<>("");

    public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public final CommandHolder commitCommand = new CommandHolder(new Action() {
        @Override
        public void call() {
            // The value is null because the event carries no data; only its arrival matters to the
            // observer.
            finishEvent.setValue(null);
        }
    });

    public SingleLiveEvent<Integer> codeEvent = new SingleLiveEvent<>();

    public BindAccountViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public BindAccountViewModel(@NonNull @NotNull Application application, M model) {
        super(application, model);
    }

}
