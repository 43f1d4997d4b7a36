/*
 * Maps the two right title-bar buttons onto a single refreshEvent, posting 1 for the first and 2
 * for the second. Observers tell which button was tapped from the value alone.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import android.app.Application;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.zenraren.cms.hnsrst.model.MyPullToRefreshModel;

public class MyPullToRefreshViewModel<M extends MyPullToRefreshModel> extends PullToRefreshViewModel<M> {

    public SingleLiveEvent<Integer> refreshEvent = new SingleLiveEvent<>();

    public MyPullToRefreshViewModel(Application application) {
        super(application);
    }

    public MyPullToRefreshViewModel(Application application, M model) {
        super(application, model);
    }

    @Override
    public void onRightClick() {
        // postValue may be called off the main thread; observers get the value later on the main
        // thread.
        refreshEvent.postValue(1);
    }

    @Override
    public void onRight2Click() {
        refreshEvent.postValue(2);
    }
}
