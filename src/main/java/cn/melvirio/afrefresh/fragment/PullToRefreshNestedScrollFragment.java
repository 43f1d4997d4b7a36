/*
 * Specializes the paging base for a NestedScrollView content view supplied by createScrollView.
 * The content counts as scrollable, so both refresh and load more are enabled. A refresh goes
 * through initData and a next-page load through requestData, which subclasses implement.
 */
package cn.melvirio.afrefresh.fragment;

import androidx.core.widget.NestedScrollView;

/**
 * 下拉刷新 + 上拉加载 + 滑动的内容View
 */
public abstract class PullToRefreshNestedScrollFragment extends PullToRefreshBaseFragment<NestedScrollView> {

    @Override
    public void initRefreshLayout() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public NestedScrollView createContentView() {
        return createScrollView();
    }

    /**
     * 返回内容View
     */
    public abstract NestedScrollView createScrollView();

    @Override
    public boolean isScrollableContent() {
        return true;
    }

    @Override
    public void requestRefresh() {
        initData();
    }

    @Override
    public void requestNextPage() {
        requestData();
    }

    /**
     * 下拉刷新 && 上拉加载 请求数据
     */
    public abstract void requestData();

}
