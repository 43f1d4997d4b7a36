/*
 * Generic view model layer that adds a one-shot AppVersion event on top of DeviceViewModel, so
 * that subclasses whose model is an UpgradeModel can hand version data to the view.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.AppVersion;
import com.zenraren.cms.hnsrst.model.UpgradeModel;

import org.jetbrains.annotations.NotNull;

public class UpgradeViewModel<M extends UpgradeModel> extends DeviceViewModel<M> {

    public SingleLiveEvent<AppVersion> appVersionEvent = new SingleLiveEvent<>();

    public UpgradeViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public UpgradeViewModel(@NonNull @NotNull Application application, M model) {
        super(application, model);
    }
}
