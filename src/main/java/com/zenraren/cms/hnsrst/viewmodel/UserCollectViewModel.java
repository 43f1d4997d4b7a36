/*
 * Backs a pull-to-refresh list of collected items. isEmpty starts false and drives an empty-state
 * view. The list has two event and loader pairs, one for the collect page and one for more items,
 * and each loader wraps an observer built with this view model.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import app.verifycode.UserCollectFirstObserver;
import app.verifycode.UserCollectSecondObserver;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.UserCollectList;
import com.zenraren.cms.hnsrst.model.UserCollectModel;

public class UserCollectViewModel extends MyPullToRefreshViewModel<UserCollectModel> {

    public ObservableBoolean isEmpty = new ObservableBoolean(false);

    public SingleLiveEvent<UserCollectList> collectPageEvent = new SingleLiveEvent<>();
    /**
     * Both observers get this instance while the fields are still being initialised, so only
     * fields declared above them are set at that point.
     */
    public final CommandHolder<UserCollectList> collectPageLoader = new CommandHolder<>(new UserCollectFirstObserver(this));

    public SingleLiveEvent<UserCollectList> moreCollectEvent = new SingleLiveEvent<>();
    public final CommandHolder<UserCollectList> moreCollectLoader = new CommandHolder<>(new UserCollectSecondObserver(this));

    public UserCollectViewModel(Application application) {
        super(application);
    }

    public UserCollectViewModel(Application application, UserCollectModel model) {
        super(application, model);
    }
}
