/*
 * Shows a paged list of themed news for one category, using the same endpoint and paging scheme as
 * the home news list. The base fragment asks getUrl and getRequestParams for each page, parses the
 * rows into ThemeNewsList items with parseItems, and binds them through a ThemeNewsListAdapter.
 * initArguments reads the category from the cacid argument.
 */
package com.zenraren.cms.hnsrst.homenews.fragment;

import app.base.BaseApplication;
import lib.core.util.log.LogUtil;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.base.BaseDataBindingRecyclerFragment;
import com.zenraren.cms.hnsrst.databinding.ItemThemeNewsListBinding;
import com.zenraren.cms.hnsrst.homenews.adapter.ThemeNewsListAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.ThemeNewsList;
import com.zenraren.cms.hnsrst.model.HomeNewsThemeModel;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题新闻数据列表片段
 */
public class ThemeNewsListFragment extends BaseDataBindingRecyclerFragment<ThemeNewsList, ItemThemeNewsListBinding> {
    /** 分类ID */
    public String categoryId;
    /** 每页显示的条数 */
    public int pageSize = 10;

    /**
     * 创建数据模型对象
     *
     * @return 数据模型对象
     */
    @Override
    public PullToRefreshViewModel createViewModel() {
        // Uses the same theme view model and model pair as the themed section screen.
        return new HomeNewsThemeViewModel(BaseApplication.application, new HomeNewsThemeModel());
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
        // A missing cacid becomes an empty string, which the request then sends as is.
        categoryId = arguments.getString("cacid", "");
    }

    /**
     * 解析列表数据
     *
     * @param data 列表数据
     * @return 数据模型数组
     */
    @Override
    public List<ThemeNewsList> parseItems(String data) {
        return AppUtils.parseRows(data, ThemeNewsList.class);
    }

    /**
     * 创建数据适配器
     *
     * @return 数据适配器
     */
    @Override
    public BaseQuickAdapter<ThemeNewsList, BaseDataBindingHolder<ItemThemeNewsListBinding>> createAdapter() {
        return new ThemeNewsListAdapter(items, variableId, viewModel);
    }

    /**
     * 获取请求参数
     *
     * @return 请求参数对象
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>(16);
        params.put("cacid", categoryId);
        // offset = (pageIndex - 1) * pageSize, so page 1 gives 0 and page 4 with pageSize 10 gives
        // 30; limit stays at pageSize.
        params.put("offset", String.valueOf((pageIndex == 1) ? 0 : (pageIndex - 1) * pageSize));
        params.put("limit", String.valueOf(pageSize));
        LogUtil.log(3, "PullToRefreshModel", params.toString());
        return params;
    }

    /**
     * 获取请求的服务器地址
     *
     * @return 服务器地址
     */
    @Override
    public String getUrl() {
        // The home news list and the themed sections post to this endpoint too; only cacid and the
        // paging values differ.
        return "https://cms.example/getCmsInfoJSONArray.do";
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

    /**
     * 界面唯一标记
     *
     * @return 整数值
     */
    @Override
    public int getSceneTag() {
        // Fixed tag for this screen, distinct from the other three fragments' values.
        return 202562;
    }

    /**
     * 是否返回的列表数据可能是非列表格式，默认返回的数据格式为列表格式
     *
     * @return 非列表 返回true 列表 返回false
     */
    @Override
    public boolean isNotFeedBackList() {
        return false;
    }
}
