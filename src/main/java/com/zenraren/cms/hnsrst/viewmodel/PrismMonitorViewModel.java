/*
 * Relays monitor data into three one-shot events. Each command's Consumer casts the object it
 * receives to PrismMonitorData and posts it on the matching monitor, alarm or status event. The
 * right title-bar button emits resetEvent. Observers of these events do the display work.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;
import app.action.Consumer;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import com.zenraren.cms.hnsrst.bean.PrismMonitorData;
import com.zenraren.cms.hnsrst.model.PrismMonitorModel;

import org.jetbrains.annotations.NotNull;

public class PrismMonitorViewModel extends TitleBarViewModel<PrismMonitorModel> {

    public SingleLiveEvent<Void> resetEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<PrismMonitorData> monitorDataEvent = new SingleLiveEvent<>();
    public final CommandHolder<PrismMonitorData> monitorDataCommand = new CommandHolder<>(new Consumer() {
        @Override
        public void accept(Object o) {
            // Any object other than PrismMonitorData throws ClassCastException here; null passes
            // the cast and is posted as null.
            PrismMonitorData data = (PrismMonitorData) o;
            // postValue may be called from a background thread. If several values arrive before
            // the main thread runs, only the last one is delivered.
            monitorDataEvent.postValue(data);
        }
    });

    public SingleLiveEvent<PrismMonitorData> alarmDataEvent = new SingleLiveEvent<>();
    public final CommandHolder<PrismMonitorData> alarmDataCommand = new CommandHolder<>(new Consumer() {
        @Override
        public void accept(Object o) {
            PrismMonitorData data = (PrismMonitorData) o;
            alarmDataEvent.postValue(data);
        }
    });

    public SingleLiveEvent<PrismMonitorData> statusDataEvent = new SingleLiveEvent<>();
    public final CommandHolder<PrismMonitorData> statusDataCommand = new CommandHolder<>(new Consumer() {
        @Override
        public void accept(Object o) {
            PrismMonitorData data = (PrismMonitorData) o;
            statusDataEvent.postValue(data);
        }
    });

    public PrismMonitorViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public PrismMonitorViewModel(@NonNull @NotNull Application application, PrismMonitorModel model) {
        super(application, model);
    }

    @Override
    public void onRightClick() {
        // setValue requires the main thread, where title-bar click handlers run.
        resetEvent.setValue(null);
    }
}
