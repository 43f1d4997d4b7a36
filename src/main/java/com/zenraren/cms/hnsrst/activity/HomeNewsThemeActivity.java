/*
 * Shows a news theme as tabbed pages: an overview page for all categories, followed by one list
 * page per category. initData requests the theme's categories by themeId, and the callback posts
 * them to categoryEvent. initView maps that event to handleEvent code 1, where the pager and tabs
 * are built. Because the overview sits at page 0, category i lives at page i + 1, an offset that
 * both back-key handling and updateThemeEvent rely on.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.data.IndexHolder;
import app.callback2.HomeNewsThemeCallback;

import cn.melvirio.afbase.adapter.AfPagerAdapter;
import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityHomeNewsThemeBinding;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsCategory;
import com.zenraren.cms.hnsrst.homenews.fragment.HomeNewsThemeFragment;
import com.zenraren.cms.hnsrst.homenews.fragment.ThemeNewsListFragment;
import com.zenraren.cms.hnsrst.model.HomeNewsThemeModel;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页-专题新闻分类列表页面
 */
public class HomeNewsThemeActivity extends BaseActivity {

    public String themeId;
    public String themeName;

    /**
     * Filled from the category response in handleEvent; null until code 1 arrives.
     */
    public List<HomeNewsCategory> categories;

    @Override
    public void handleIntent(Intent intent) {
        themeId = intent.getStringExtra("themeId");
        themeName = intent.getStringExtra("themeName");
        // Without a theme id there is nothing to request, so finish is called at once.
        if (TextUtils.isEmpty(themeId)) {
            finish();
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return new HomeNewsThemeViewModel(BaseApplication.application, new HomeNewsThemeModel());
    }

    @Override
    public void initData() {
        HomeNewsThemeViewModel themeViewModel = (HomeNewsThemeViewModel) this.viewModel;
        HomeNewsThemeModel model = themeViewModel.getModel();
        SingleLiveEvent event = themeViewModel.categoryEvent;
        // The request is tagged with the view model's requestTag and is skipped entirely when the
        // model has no view model attached.
        if (model.viewModel != null) {
            ((GetRequest) OkGo.get("https://portal.example/getCatalogJSONArray.do?cacid=" + themeId)
                    .tag(((BaseViewModel) model.viewModel).requestTag))
                    .execute(new HomeNewsThemeCallback(model, model.viewModel, "专题新闻分类", event));
        }
    }

    @Override
    public void handleEvent(int msgCode, Object msgObj) {
        if (msgCode == 1) {
            categories = (List<HomeNewsCategory>) msgObj;
            // An empty or missing list leaves the pager without an adapter, so the page stays
            // blank.
            if (categories == null || categories.size() == 0) {
                return;
            }
            ArrayList<Fragment> fragments = new ArrayList<>();
            ArrayList<String> tabs = new ArrayList<>();
            // The overview fragment receives the whole category list serialized as JSON under the
            // "json" argument.
            String json = JSON.toJSONString(categories);
            Fragment fragment = new HomeNewsThemeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("json", json);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tabs.add(themeName);

            // Each category adds one list page keyed by its cacid. For example, 3 categories give
            // 4 pages and tabs, with the theme name first.
            for (int i = 0; i < categories.size(); i++) {
                HomeNewsCategory category = categories.get(i);
                String cacid = category.getCacid();
                Fragment f = new ThemeNewsListFragment();
                Bundle b = new Bundle();
                b.putString("cacid", cacid);
                f.setArguments(b);
                fragments.add(f);
                tabs.add(category.getCacname());
            }
            ActivityHomeNewsThemeBinding themeBinding = (ActivityHomeNewsThemeBinding) binding;
            // The offscreen limit equals the page count, so once created, every page is kept alive
            // while switching tabs.
            themeBinding.viewPager.setOffscreenPageLimit(fragments.size());
            themeBinding.viewPager.setAdapter(new AfPagerAdapter(fragmentManager, fragments, tabs));
            // After linking the tabs, the first tab view, which is child 0 of the tab strip, is
            // hidden, so the overview page has no visible tab.
            themeBinding.tabLayout.setupWithViewPager(themeBinding.viewPager);
            ((ViewGroup) themeBinding.tabLayout.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {// 是否触发按键为back键
            // Back on a category page returns to the overview first; only back on the overview
            // closes the activity.
            if (((ActivityHomeNewsThemeBinding) binding).viewPager.getCurrentItem() == 0) {
                finish();
            } else {
                ((ActivityHomeNewsThemeBinding) binding).viewPager.setCurrentItem(0);
            }
            return true;
        } else {// 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe
    public void updateThemeEvent(IndexHolder event) {
        // The event's index counts categories from 0, so index 0 selects page 1. An event for the
        // page already showing closes the activity instead.
        if (((ActivityHomeNewsThemeBinding) binding).viewPager.getCurrentItem() == event.index + 1) {
            finish();
        } else {
            ((ActivityHomeNewsThemeBinding) binding).viewPager.setCurrentItem(event.index + 1);
        }
    }

    @Override
    public void initView() {
        ((HomeNewsThemeViewModel) viewModel).initTitleBar(R.drawable.back, themeName);
        ((HomeNewsThemeViewModel) viewModel).setStatusBarHeight(0);
        ((HomeNewsThemeViewModel) viewModel).setRightIcon(R.drawable.ic_search_white);
        // The search icon's view is looked up after setRightIcon and given a content description
        // for screen readers; the null check covers layouts without that view.
        ImageView view = (ImageView) findViewById(R.id.iv_bar_menu);
        if (view != null) {
            view.setContentDescription("搜索");
        }
        ((HomeNewsThemeViewModel) viewModel).categoryEvent.observe(this, new AfObserver(1, this));
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_home_news_theme;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getSceneTag() {
        return 202561;
    }

}
