/*
 * Builds a vertical stack of themed sections, one for each category passed in as JSON, by loading
 * the categories one after another. loadCategory requests the first four items of a category. When
 * the response arrives on themeListEvent, onLiveDataChanged inflates a section with the category
 * name and a list of those items. It then appends the section to the scroll view's linear layout
 * and requests the next index. currentIndex links each response to its category, so the requests
 * run one at a time in index order. The chain ends with finishRefresh once the index passes the
 * last category.
 */
package com.zenraren.cms.hnsrst.homenews.fragment;

import app.base.BaseApplication;
import com.zenraren.cms.hnsrst.util.HttpUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import app.cms.client.common.home.action.CategoryClickListener;
import app.callback2.ThemeNewsListCallback;
import b.m.a.b.c.i_2;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseScrollerFragment;
import com.zenraren.cms.hnsrst.databinding.FragmentHomeNewsThemeBinding;
import com.zenraren.cms.hnsrst.databinding.ItemFragmentHomeNewsThemeBinding;
import com.zenraren.cms.hnsrst.homenews.adapter.ThemeNewsListAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsCategory;
import com.zenraren.cms.hnsrst.homenews.bean.ThemeNewsList;
import com.zenraren.cms.hnsrst.model.HomeNewsThemeModel;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNewsThemeFragment extends BaseScrollerFragment {
    /**
     * Index at which initData starts the chain.
     */
    public static final int INITIAL_INDEX = 0;
    /** 新闻资讯分类列表 */
    public List<HomeNewsCategory> categories;
    /**
     * Binding created in createScrollView; sections are appended to and cleared from its
     * linearLayout.
     */
    public FragmentHomeNewsThemeBinding binding2;
    /**
     * 当前正在加载分类索引
     */
    public int currentIndex;

    /**
     * 创建数据模型对象
     *
     * @return 数据模型对象
     */
    @Override
    public PullToRefreshViewModel createViewModel() {
        return new HomeNewsThemeViewModel(BaseApplication.application, new HomeNewsThemeModel());
    }

    /**
     * 需要刷新时调用此方法
     */
    @Override
    public void requestRefresh() {
        // Old sections are removed before reloading, so the chain rebuilds the stack from index 0
        // instead of appending a second copy.
        binding2.linearLayout.removeAllViews();
        initData();
    }

    /**
     * 创建ScrollView
     *
     * @return ScrollView viewGroup
     */
    @Override
    public NestedScrollView createScrollView() {
        // Inflated with no parent; the cast requires the layout's root to be a NestedScrollView.
        binding2 = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_home_news_theme, null, false);
        return (NestedScrollView) binding2.getRoot();
    }

    /**
     * 根据索引加载分类数据
     */
    public final void loadCategory(int index) {
        // The bounds check ends the chain. With three categories, indices 0, 1 and 2 send requests
        // and index 3 calls finishRefresh; an empty list finishes at once.
        if (index >= 0 && index < categories.size()) {
            // Set before the request so the response handler knows which category the items belong
            // to.
            this.currentIndex = index;
            HomeNewsCategory category = categories.get(index);
            HomeNewsThemeViewModel themeViewModel = (HomeNewsThemeViewModel) viewModel;
            String cacid = category.getCacid();
            HomeNewsThemeModel model = themeViewModel.getModel();
            SingleLiveEvent<List<ThemeNewsList>> themeListEvent = themeViewModel.themeListEvent;
            // Without an attached view model nothing is sent, so no response arrives to continue
            // the chain.
            if (model.viewModel != null) {
                HashMap<String, String> params = new HashMap<>(16);
                params.put("cacid", cacid);
                // Offset 0 with limit 4 means each section shows only the first four items of its
                // category.
                params.put("offset", String.valueOf(0));
                params.put("limit", String.valueOf(4));
                ((PostRequest) HttpUtils.post("https://cms.example/getCmsInfoJSONArray.do", params)
                        .tag(((BaseViewModel) model.viewModel).requestTag))
                        .execute(new ThemeNewsListCallback(model, model.viewModel, "\u4e13\u9898\u65b0\u95fb\u5217\u8868", themeListEvent));
            }
        } else {
            finishRefresh();
        }
    }

    /**
     * 刷新数据
     *
     * @param refreshLayout 刷新对象
     */
    @Override
    public void a(i_2 refreshLayout) {
        // Only delegates to the superclass.
        super.a(refreshLayout);
    }

    /**
     * 界面第一次可见时加载数据
     */
    @Override
    public void initData() {
        // Starts at the first category; later ones follow from onLiveDataChanged. This needs
        // categories, which initArguments sets.
        loadCategory(INITIAL_INDEX);
    }

    /**
     * 初始化片段参数
     *
     * @param arguments 参数对象
     */
    @Override
    public void initArguments(Bundle arguments) {
        String json = arguments.getString("json", "");
        // A missing or empty JSON string yields an empty list, so loadCategory finishes the
        // refresh at once instead of reading a null list.
        if (TextUtils.isEmpty(json)) {
            categories = new ArrayList<>();
        } else {
            categories = JSON.parseArray(json, HomeNewsCategory.class);
        }

    }

    /**
     * 观察要接收的LiveData消息
     */
    @Override
    public void initView() {
        // Scene value 1 matches the case in onLiveDataChanged.
        super.initView();
        ((HomeNewsThemeViewModel) viewModel).themeListEvent
                .observe(this, new AfObserver(1, this));
    }

    /**
     * LiveData<Object> 数据改变时触发此方法
     *
     * @param scene：  场景值
     * @param response：请求服务器后返回的响应数据
     */
    @Override
    public void onLiveDataChanged(int scene, Object response) {
        switch (scene) {
            case 1:
                List<ThemeNewsList> themes = (List<ThemeNewsList>) response;
                // A null response still produces a section with an empty list, so the chain keeps
                // going.
                if (themes == null) themes = new ArrayList<>();
                // currentIndex still holds the index sent by loadCategory, because the next
                // request is only sent after this section is added.
                HomeNewsCategory category = categories.get(currentIndex);
                ItemFragmentHomeNewsThemeBinding binding =
                        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_fragment_home_news_theme, null, false);
                binding.setVariable(variableId, this.viewModel);
                // Tags the name view with its category index; every section shares the single
                // CategoryClickListener instance.
                binding.categoryNameText.setTag(this.currentIndex);
                binding.categoryNameText.setText(category.getCacname());
                binding.categoryNameText.setOnClickListener(CategoryClickListener.INSTANCE);
                binding.recyclerView.setAdapter(new ThemeNewsListAdapter(themes, variableId, viewModel));
                binding2.linearLayout.addView(binding.getRoot());
                //继续加载其它分类数据
                loadCategory(this.currentIndex + 1);
                break;
        }
    }

    /**
     * Empty; loading runs through initData and loadCategory instead.
     */
    @Override
    public void initContent() {}

    @Override
    public void requestData() {}

    /**
     * 界面唯一标记
     *
     * @return 整数值
     */
    @Override
    public int getSceneTag() {
        return 202573;
    }
}
