/*
 * Holds the bindable state of a news detail page: toolbar visibility, collected and favorite
 * flags, content visibility, title, share availability and font size. One-shot events carry the
 * loaded HomeNewsDetails and an Integer share choice. clickCommand passes this view model to
 * HomeNewsDetailsObserver, which can read and change these fields.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.verifycode.HomeNewsDetailsObserver;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsDetails;
import com.zenraren.cms.hnsrst.model.HomeNewsDetailsModel;

import org.jetbrains.annotations.NotNull;

public class HomeNewsDetailsViewModel extends WebViewModel<HomeNewsDetailsModel> {

    /**
     * Holds a View visibility constant, starting at GONE, so a binding can pass it directly to
     * setVisibility.
     */
    public ObservableInt toolbarVisibility = new ObservableInt(View.GONE);
    public ObservableBoolean collectChecked = new ObservableBoolean(false);
    public ObservableBoolean contentVisible = new ObservableBoolean(true);
    public ObservableBoolean favorite = new ObservableBoolean(false);
    public ObservableField<String> newsTitle = new ObservableField<String>("");
    public ObservableBoolean shareEnabled = new ObservableBoolean(false);
    public ObservableInt fontSize = new ObservableInt(-1);

    public SingleLiveEvent<HomeNewsDetails> detailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> shareEvent = new SingleLiveEvent<>();

    public final CommandHolder<Integer> clickCommand = new CommandHolder(new HomeNewsDetailsObserver(this));

    public HomeNewsDetailsViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public HomeNewsDetailsViewModel(@NonNull @NotNull Application application, HomeNewsDetailsModel model) {
        super(application, model);
    }
}
