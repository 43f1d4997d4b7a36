/*
 * Specializes the paging base for a ConsecutiveScrollerLayout content view from
 * createScrollerLayout. The content counts as scrollable, so refresh and load more are both
 * enabled. Both kinds of request go to the subclass's requestData, which can tell them apart by
 * pageIndex.
 */
package cn.melvirio.afrefresh.fragment;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

/**
 * 下拉刷新 + 上拉加载 + 滑动的内容View
 */
public abstract class PullToRefreshScrollerLayoutFragment extends PullToRefreshBaseFragment<ConsecutiveScrollerLayout> {

    @Override
    public void initRefreshLayout() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public ConsecutiveScrollerLayout createContentView() {
        return createScrollerLayout();
    }

    /**
     * 返回内容View
     */
    public abstract ConsecutiveScrollerLayout createScrollerLayout();

    @Override
    public boolean isScrollableContent() {
        return true;
    }

    @Override
    public void requestRefresh() {
        // 刷新时请求数据
        requestData();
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
