/*
 * A web view model for an authorization screen; its only addition is authUrlEvent, a one-shot
 * event that hands a String URL to the view.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.EsscAuthModel;

import org.jetbrains.annotations.NotNull;

public class EsscAuthViewModel extends WebViewModel<EsscAuthModel> {

    public SingleLiveEvent<String> authUrlEvent = new SingleLiveEvent<>();

    public EsscAuthViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public EsscAuthViewModel(@NonNull @NotNull Application application, EsscAuthModel model) {
        super(application, model);
    }

}
