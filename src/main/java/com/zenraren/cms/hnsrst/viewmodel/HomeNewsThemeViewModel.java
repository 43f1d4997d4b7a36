/*
 * A pull-to-refresh view model for a themed news list. categoryEvent and themeListEvent deliver
 * loaded data to the view, refreshing is handed off by posting an IndexHolder on the default
 * EventBus, and opening search starts SearchNewsListFragment after the parent's own handling.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import android.app.Application;

import app.data.IndexHolder;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsCategory;
import com.zenraren.cms.hnsrst.homenews.bean.ThemeNewsList;
import com.zenraren.cms.hnsrst.homenews.fragment.SearchNewsListFragment;
import com.zenraren.cms.hnsrst.model.HomeNewsThemeModel;

import java.util.List;

public class HomeNewsThemeViewModel extends MyPullToRefreshViewModel<HomeNewsThemeModel> {

    public SingleLiveEvent<List<HomeNewsCategory>> categoryEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ThemeNewsList>> themeListEvent = new SingleLiveEvent<>();

    public HomeNewsThemeViewModel(Application application) {
        super(application);
    }


    @Override
    public void refreshData() {
        // No data is loaded here; whichever subscriber handles IndexHolder(1, -1) on the default
        // EventBus does the refresh, so nothing happens if none is registered.
        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexHolder(1, -1));
    }


    @Override
    public void openSearchNews() {
        super.openSearchNews();
        // The fragment is identified by its canonical class name, so moving or renaming the class
        // changes the string passed on.
        postStartFragment(SearchNewsListFragment.class.getCanonicalName());
    }

    public HomeNewsThemeViewModel(Application application, HomeNewsThemeModel model) {
        super(application, model);
    }

}
