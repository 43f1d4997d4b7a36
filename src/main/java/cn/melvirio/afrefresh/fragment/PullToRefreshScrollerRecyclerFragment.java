package cn.melvirio.afrefresh.fragment;

/**
 * 下拉刷新 + 上拉加载 的滑动布局列表: the scroller-layout fragment whose refresh requests the
 * first page through requestData, like loading the next page.
 */
public abstract class PullToRefreshScrollerRecyclerFragment extends PullToRefreshScrollerLayoutFragment {
}
