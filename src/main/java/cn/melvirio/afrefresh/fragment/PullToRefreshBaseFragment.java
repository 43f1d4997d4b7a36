/*
 * Paging skeleton for a fragment whose content view sits inside the refresh layout of
 * FragmentPullToRefreshBaseBinding. initView sends the view model's result to onDataLoaded,
 * installs a ClassicsHeader and a ClassicsFooter, asks the subclass for the content view and runs
 * the content hooks, then registers this fragment with the layout. a restarts from page 1, and H
 * moves pageIndex forward when hasNextPage allows. Both do nothing until initialized is set.
 * pageIndex decides whether onDataLoaded calls finishRefresh or finishLoadMore.
 */
package cn.melvirio.afrefresh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseApplication;

import b.m.a.b.c.i_2;
import b.m.a.b.g.b_2;
import b.m.a.b.g.c_2;

import cn.melvirio.afui.BR;
import cn.melvirio.afbase.fragment.AfFragment;
import cn.melvirio.afrefresh.R;
import cn.melvirio.afrefresh.databinding.FragmentPullToRefreshBaseBinding;
import cn.melvirio.afrefresh.mvvm.PullToRefreshModel;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class PullToRefreshBaseFragment<V extends View> extends AfFragment<FragmentPullToRefreshBaseBinding, PullToRefreshViewModel> implements c_2, b_2 {

    public int pageIndex = 1;// 当前页面索引
    public boolean hasNextPage = false;// 是否有下一页

    public boolean loading = false;// 请求数据过程中，防止没有请求完就去请求
    public boolean initialized = false;// 初始化过程中不执行刷新和加载更多
    public boolean scrollableContent = false;// 下拉刷新内容是否可以滚动

    public V contentView;// 内容View

    @Override
    public PullToRefreshViewModel createViewModel() {
        return new PullToRefreshViewModel<>(BaseApplication.application, new PullToRefreshModel());
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_pull_to_refresh_base;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        viewModel.resultData.observe(this, result -> {
            // The observed value is cast to String, so the model must post a String or null; any
            // other type throws ClassCastException.
            onDataLoaded((String) result);
        });
        binding.refreshLayout.O = false;
        // 设置头部和尾部
        setHeader();
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        binding.refreshLayout.s(footer);
        // 初始化刷新和加载更多
        initRefreshLayout();
        // 初始化列表内容
        contentView = createContentView();
        // With a null content view none of the hooks run and initialized stays false, so a and H
        // never request data.
        if (contentView != null) {
            binding.refreshLayout.r(contentView, -1, -1);// -1即MATCH_PARENT
            pageIndex = 1;
            hasNextPage = false;
            loading = false;
            onContentReady();
            initContent();
            // 内容不可滚动的情况下不开启加载更多
            scrollableContent = isScrollableContent();
            if (scrollableContent) {
                configureRefresh(true, true);
                binding.refreshLayout.e0 = this;
                binding.refreshLayout.f0 = this;
                // configureRefresh(true, true) has just set F and b0 to true, so this expression
                // keeps F true.
                binding.refreshLayout.F = binding.refreshLayout.F || !binding.refreshLayout.b0;
            } else {
                configureRefresh(true, false);
                binding.refreshLayout.e0 = this;
            }
            // Set last so that a and H ignore calls made while the content is still being set up.
            initialized = true;
        }
    }

    /**
     * 设置头部
     */
    public void setHeader() {
        ClassicsHeader header = new ClassicsHeader(getActivity());
        binding.refreshLayout.t(header);
    }

    /**
     * 配置刷新
     */
    public void configureRefresh(boolean refresh, boolean loadMore) {
        // Does nothing when the binding's refreshLayout is null; b0 becomes true whatever the
        // arguments are.
        if (binding.refreshLayout != null) {
            binding.refreshLayout.E = refresh;
            binding.refreshLayout.b0 = true;
            binding.refreshLayout.F = loadMore;
        }
    }

    /**
     * 初始化刷新
     */
    public abstract void initRefreshLayout();

    /**
     * 初始化内容，设置adapter等
     */
    public abstract void initContent();

    /**
     * 内容View添加到刷新布局后、初始化内容前调用
     */
    public void onContentReady() {
    }

    /**
     * 下拉刷新内容View
     */
    public abstract V createContentView();

    /**
     * 内容View是否可以滚动
     */
    public abstract boolean isScrollableContent();

    /**
     * 刷新，重新请求第一页数据
     */
    public abstract void requestRefresh();

    /**
     * 加载更多下一页数据
     */
    public abstract void requestNextPage();

    /**
     * 请求结束
     */
    public void onDataLoaded(String result) {
        loading = false;
        // pageIndex 1 means the finished request loaded the first page, so the refresh side is
        // ended; any later page ends the load-more side.
        if (pageIndex == 1) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
    }

    @Override
    public void a(i_2 refreshLayout) {
        if (initialized) {
            // 刷新的话重置页面索引等数据
            pageIndex = 1;
            hasNextPage = false;
            // Resetting before requestRefresh makes onDataLoaded treat the response as page 1.
            requestRefresh();
        }
    }

    /**
     * 加载更多
     */
    public void H(i_2 refreshLayout) {
        if (initialized) {
            if (hasNextPage) {
                // hasNextPage is cleared before the request, so a second H before the response
                // arrives only ends the animation; the list subclasses' onDataLoaded sets it again
                // when the page has items. Example: pageIndex 1 with hasNextPage true becomes page
                // 2 plus one request.
                pageIndex += 1;
                hasNextPage = false;
                requestNextPage();
            } else {
                // 没有下一页，结束加载更多动画
                finishLoadMore();
            }
        }
    }

    /**
     * 完成加载更多
     */
    public void finishLoadMore() {
        if (binding.refreshLayout != null) {
            binding.refreshLayout.h(500);
        }
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        if (binding.refreshLayout != null) {
            binding.refreshLayout.j(500);
        }
    }
}
