/*
 * Backs the home news screen by requesting the full category list and a user's saved tab
 * configuration, and by turning an article tap into an activity launch with a detail URL. Each
 * request is tagged with the request tag of the model's view model. Each request is given a
 * callback together with one of the SingleLiveEvent fields, so observers receive results through
 * those events, not through return values. While the model has no view model attached, the loaders
 * return without doing anything. The right title-bar button also opens the search fragment.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;
import app.lib.net.callback.RequestFactory;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import app.verifycode.HomeNewsToggleAction;
import app.callback2.HomeNewsCategoryCallback;
import app.callback2.HomeNewsCategoryListCallback;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.activity.PolicyStatuteActivity;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsCategory;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;
import com.zenraren.cms.hnsrst.homenews.bean.UserHomeNewsCategory;
import com.zenraren.cms.hnsrst.homenews.fragment.SearchNewsListFragment;
import com.zenraren.cms.hnsrst.model.HomeNewsModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeNewsViewModel extends MyPullToRefreshViewModel<HomeNewsModel> {

    public ObservableBoolean loading = new ObservableBoolean(false);
    public SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();
    public final CommandHolder itemCommand = new CommandHolder(new HomeNewsToggleAction(HomeNewsViewModel.this));

    /**
     * One-shot events; each loader passes its matching event into its callback and does not post
     * to it directly.
     */
    public SingleLiveEvent<UserHomeNewsCategory> userCategoryEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> tabIndexEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<HomeNewsCategory>> allCategoriesEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<HomeNewsCategory>> subCategoriesEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<HomeNewsCategory>> selectedCategoriesEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<HomeNewsList>> newsListEvent = new SingleLiveEvent<>();

    public HomeNewsViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public HomeNewsViewModel(@NonNull @NotNull Application application, HomeNewsModel model) {
        super(application, model);
    }

    @Override
    public void onRightClick() {
        // The parent call posts 1 on refreshEvent first; only then is the search fragment started
        // by its canonical class name.
        super.onRightClick();
        postStartFragment(SearchNewsListFragment.class.getCanonicalName());
    }

    /**
     * 加载栏目分类
     */
    public void loadCategories() {
        HomeNewsModel model = getModel();
        SingleLiveEvent<List<HomeNewsCategory>> event = this.allCategoriesEvent;
        // With no view model there is no request tag, so the call silently does nothing and the
        // event is never posted.
        if (model.viewModel != null) {
            // Fixed paging: the first page (offset 0) of at most 100 entries, with appshow set to
            // 1. Categories past the hundredth are never fetched.
            HashMap map = new HashMap<>(16);
            map.put("appshow", "1");
            map.put("offset", "0");
            map.put("limit", "100");
            ((PostRequest) RequestFactory.post("https://portal.example/getCatalogJSONArray.do", map)
                    .tag(((BaseViewModel) model.viewModel).requestTag))
                    .execute(new HomeNewsCategoryListCallback(model, model.viewModel, "新闻分类——全部", event));
        }
    }

    /**
     * 加载用户的栏目分类
     */
    public void loadUserCategories(String userId) {
        HomeNewsModel model = getModel();
        SingleLiveEvent<UserHomeNewsCategory> event = this.userCategoryEvent;
        // The user id is appended unencoded as the last path segment, so a null id produces the
        // literal segment "null".
        if (model.viewModel != null) {
            ((GetRequest) OkGo.get("https://portal.example:9190/mobile/front/getTabConfig/" + userId)
                    .tag(((BaseViewModel) model.viewModel).requestTag))
                    .execute(new HomeNewsCategoryCallback(model, model.viewModel, "新闻分类——用户",
                    UserHomeNewsCategory.class, event));
        }
    }

    /**
     * 打开咨询详情
     */
    public void openArticle(String id, String detailUrl) {
        // A null or empty detailUrl falls back to the portal's article-detail page, built from id
        // with an empty arthref. For example, id 42 gives a URL ending in artId=42&arthref=.
        if (TextUtils.isEmpty(detailUrl)) {
            detailUrl = "https://portal.example:9190/sitesources/hnrsapp/rstapp/articledetail.html?artId=" + id + "&arthref=";
        }
        // The activity receives the URL and an isHome flag of true through this Bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", true);
        bundle.putString("url", detailUrl);
        postStartActivity(PolicyStatuteActivity.class, bundle);
    }
}
