/*
 * Shows a paged news list for one category, given by cacid, in a RecyclerView, with an optional
 * image banner at the top. The base fragment drives list loading: getUrl and getRequestParams
 * build each page request, parseItems turns the response rows into HomeNewsList items, and
 * createAdapter binds them. When the showBanner argument is true, three more steps take part.
 * onAdapterReady inflates the header, and initView observes the view model's newsListEvent. On the
 * first page, initData sends a separate five-item request whose result reaches onLiveDataChanged
 * and fills the banner.
 */
package com.zenraren.cms.hnsrst.homenews.fragment;

import app.base.BaseApplication;
import com.zenraren.cms.hnsrst.util.HttpUtils;
import lib.core.util.log.LogUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cms.client.common.home.action.BannerClickListener;
import app.cms.client.common.home.action.BannerStartTask;
import app.callback2.HomeNewsListCallback;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseDataBindingRecyclerFragment;
import com.zenraren.cms.hnsrst.databinding.FragmentHomeNewsListHeaderBinding;
import com.zenraren.cms.hnsrst.databinding.ItemHomeNewsListBinding;
import com.zenraren.cms.hnsrst.homenews.adapter.HomeNewsListAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;
import com.zenraren.cms.hnsrst.model.HomeNewsModel;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻资讯数据列表片段
 */
public class HomeNewsListFragment extends BaseDataBindingRecyclerFragment<HomeNewsList, ItemHomeNewsListBinding> {
    /** 分类ID */
    public String cacid = "";

    /** 是否显示轮播图 */
    public boolean showBanner;
    /** 轮播图头部绑定类 */
    public FragmentHomeNewsListHeaderBinding headerBinding;
    /** 每页显示的条数 */
    public int pageSize = 10;

    /**
     * 创建数据模型对象
     *
     * @return 数据模型对象
     */
    @Override
    public PullToRefreshViewModel createViewModel() {
        // A new HomeNewsModel goes with each view model; initData reads it back through getModel
        // and sends the banner request only if its viewModel field is set.
        return new HomeNewsViewModel(BaseApplication.application, new HomeNewsModel());
    }

    /**
     * 创建布局管理器
     *
     * @return RecyclerView 布局管理器
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    /**
     * 初始化片段参数
     *
     * @param arguments 参数对象
     */
    @Override
    public void initArguments(Bundle arguments) {
        // Missing keys fall back to an empty category ID and no banner, so a fragment built
        // without these arguments shows a plain list.
        cacid = arguments.getString("cacid", "");
        showBanner = arguments.getBoolean("showBanner", false);
    }

    /**
     * 解析列表数据
     *
     * @param data 列表数据
     * @return 数据模型数组
     */
    @Override
    public List<HomeNewsList> parseItems(String data) {
        return AppUtils.parseRows(data, HomeNewsList.class);
    }

    /**
     * 创建数据适配器
     *
     * @return 数据适配器
     */
    @Override
    public BaseQuickAdapter<HomeNewsList, BaseDataBindingHolder<ItemHomeNewsListBinding>> createAdapter() {
        // The adapter receives the base fragment's items list and the view model, which the item
        // bindings use.
        return new HomeNewsListAdapter(items, variableId, viewModel);
    }

    /**
     * 显示轮播图时添加头部视图
     *
     * @param adapter 数据适配器
     */
    @Override
    public void onAdapterReady(BaseQuickAdapter<HomeNewsList, BaseDataBindingHolder<ItemHomeNewsListBinding>> adapter) {
        // Without the banner no header is inflated and headerBinding stays null, which is why
        // onLiveDataChanged checks it before touching the banner.
        if (showBanner) {
            headerBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(activity), R.layout.fragment_home_news_list_header, null, false);
            // Binds the fragment's view model into the header layout under binding variable ID
            // 127.
            headerBinding.setVariable(127, this.viewModel);
            headerBinding.banner.setBannerStyle(5);
            adapter.addHeaderView(headerBinding.getRoot());
        }
    }

    /**
     * 获取请求参数
     *
     * @return 请求参数对象
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>(16);
        params.put("ischild", "1");
        params.put("cacid", cacid);
        // offset counts the items to skip. Page 1 gives 0, and page 3 with pageSize 10 gives (3 -
        // 1) * 10 = 20; the page 1 branch yields the same 0 the formula would.
        params.put("offset", String.valueOf((pageIndex == 1) ? 0 : (pageIndex - 1) * pageSize));
        params.put("limit", String.valueOf(pageSize));
        LogUtil.log(3, "PullToRefreshModel", params.toString());
        return params;
    }

    /**
     * 界面第一次可见时加载数据
     */
    @Override
    public void initData() {
        // With the banner on and on the first page, this branch does not call super.initData(). It
        // sends the banner request and posts BannerStartTask on the list view after 300 ms. Later
        // pages, and fragments without the banner, take the base path.
        if (showBanner && pageIndex == 1) {
            // The cast relies on viewModel being the HomeNewsViewModel built in createViewModel.
            HomeNewsViewModel homeViewModel = (HomeNewsViewModel) viewModel;
            HomeNewsModel model = homeViewModel.getModel();
            SingleLiveEvent<List<HomeNewsList>> newsListEvent = homeViewModel.newsListEvent;
            // With no view model attached to the model the banner request is skipped, but the
            // delayed task below is still posted.
            if (model.viewModel != null) {
                // 请求轮播图数据
                HashMap<String, String> params = new HashMap<>(16);
                // The banner request uses the list endpoint with offset 0, limit 5 and datatype 1;
                // its callback is handed newsListEvent, the event initView observes under scene 1.
                params.put("datatype", "1");
                params.put("offset", "0");
                params.put("limit", String.valueOf(5));
                params.put("cacid", cacid);
                ((PostRequest) HttpUtils.post("https://cms.example/getCmsInfoJSONArray.do", params)
                        .tag(((BaseViewModel) model.viewModel).requestTag))
                        .execute(new HomeNewsListCallback(model, model.viewModel, "\u9996\u9875\u8f6e\u64ad\u56fe", newsListEvent));
            }
            // Posted whether or not the request was sent; BannerStartTask receives this fragment
            // and runs 300 ms later from the list view's message queue.
            contentView.postDelayed(new BannerStartTask(this), 300L);
        } else {
            super.initData();
        }
    }

    /**
     * 观察要接收的LiveData消息
     */
    @Override
    public void initView() {
        // Base setup runs first; the banner observer is registered only when a header exists,
        // using scene value 1, the case onLiveDataChanged handles.
        super.initView();
        if (showBanner) {
            ((HomeNewsViewModel) viewModel).newsListEvent
                    .observe(this, new AfObserver(1, this));
        }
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
                List<HomeNewsList> categoryList = (List<HomeNewsList>) response;
                // A null or empty response leaves the banner as it was.
                if (categoryList != null && categoryList.size() != 0) {
                    // headerBinding is null when no header was inflated, so the event is dropped
                    // rather than dereferenced.
                    if (headerBinding == null) return;
                    ArrayList<String> titles = new ArrayList<>();
                    for (int i = 0; i < categoryList.size(); i++) {
                        // Titles are collected in list order, so title i matches image i.
                        titles.add(categoryList.get(i).getCititle());
                    }
                    // The HomeNewsList items themselves serve as the images: the loader below
                    // receives each item as path and loads its pic. BannerClickListener gets the
                    // same list, so positions line up with the titles.
                    headerBinding.banner.setImages(categoryList)
                            .setBannerTitles(titles)
                            .setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    // path is one of the items passed to setImages, so the cast
                                    // holds; a null entry leaves the image view unchanged.
                                    HomeNewsList category = (HomeNewsList) path;
                                    if (category != null) {
                                        BaseApplication.imageLoader.loadImage(category.getPic(), imageView);
                                    }
                                }
                            })
                            .setOnBannerListener(new BannerClickListener(this, categoryList))
                            .start();
                }
                break;
        }
    }

    /**
     * 获取请求的服务器地址
     *
     * @return 服务器地址
     */
    @Override
    public String getUrl() {
        // The banner request in initData posts to this endpoint too; only the parameters differ.
        return "https://cms.example/getCmsInfoJSONArray.do";
    }

    /**
     * 创建空布局视图对象
     *
     * @return 空布局视图对象
     */
    @Override
    public View createEmptyView() {
        return null;
    }

    /**
     * 界面唯一标记
     *
     * @return 整数值
     */
    @Override
    public int getSceneTag() {
        return 199760;
    }

    /**
     * 是否返回的列表数据可能是非列表格式，默认返回的数据格式为列表格式
     *
     * @return 非列表 返回true 列表 返回false
     */
    @Override
    public boolean isNotFeedBackList() {
        // false keeps the response on the list-parsing path that parseItems expects.
        return false;
    }

    /**
     * 当前内容是否支持滚动
     *
     * @return 可以滚动返回true 不能滚动返回false
     */
    @Override
    public boolean isScrollableContent() {
        return true;
    }
}
