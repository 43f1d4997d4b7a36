/*
 * Holds two single-fire events for the start screen to observe: messageEvent carries text and
 * successEvent carries a yes/no outcome. It adds no request logic beyond the DeviceViewModel it
 * extends.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.StartModel;

import org.jetbrains.annotations.NotNull;

public class StartViewModel extends DeviceViewModel<StartModel> {

    public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<String>();
    public SingleLiveEvent<Boolean> successEvent = new SingleLiveEvent<Boolean>();

    public StartViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public StartViewModel(@NonNull @NotNull Application application, StartModel model) {
        super(application, model);
    }


}
