/*
 * Fills a RecyclerView, which the subclass places inside the NestedScrollView content, with paged
 * JSON list data. initView first lets the base class build the scroll content, then sets up the
 * RecyclerView from getRecyclerView with the adapter, layout manager and click listeners.
 * requestData posts getUrl and getRequestParams to the view model unless a request is already in
 * flight. onDataLoaded parses the returned string into items, clearing them first for page 1, and
 * pushes the list back into the adapter.
 */
package cn.melvirio.afrefresh.fragment;

import app.json.JsonUtils;
import app.core.helper.reflect.TypeUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下拉刷新 + 上拉加载 + 滑动的内容View列表数据
 */
public abstract class PullToRefreshNestedScrollRecyclerFragment<T, VH extends BaseViewHolder> extends PullToRefreshNestedScrollFragment implements OnItemClickListener, OnItemChildClickListener {

    public RecyclerView.LayoutManager layoutManager;
    public List<T> items;// 主要用于初始化adapter，以及刷新数据等
    public BaseQuickAdapter<T, VH> adapter;// 主要用于刷新数据等

    @Override
    public void initRefreshLayout() {
        binding.refreshLayout.setFocusableInTouchMode(true);
        binding.refreshLayout.setFocusable(true);
    }

    @Override
    public void requestData() {
        // While a request is in flight no new one is sent; instead the pending refresh or
        // load-more animation is ended, chosen by pageIndex.
        if (loading) {
            if (pageIndex == 1) {
                finishRefresh();
            } else {
                finishLoadMore();
            }
        } else {
            loading = true;
            // Only the URL and parameters reach loadData, so the page number has to come from
            // getRequestParams, for example by reading pageIndex.
            viewModel.loadData(getUrl(), getRequestParams(), null);
        }
    }

    @Override
    public void initData() {
        requestData();
    }

    /**
     * 初始化列表控件和Adapter
     */
    @Override
    public void initView() {
        // Runs first, so createScrollView and the base hooks have already run when getRecyclerView
        // is called.
        super.initView();
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // 统一设置OVER_SCROLL_NEVER（有边界的视图）
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // 去除修改更新时闪烁
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            items = new ArrayList<>();
            adapter = createAdapter();
            layoutManager = createLayoutManager();
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            if (adapter != null) {
                adapter.setOnItemClickListener(this);
                adapter.setOnItemChildClickListener(this);
                adapter.setHeaderWithEmptyEnable(true);
                adapter.setFooterWithEmptyEnable(true);
                // Both hooks see the configured adapter before the still-empty items list is set
                // on it.
                onViewReady();
                onAdapterReady();
                adapter.setNewInstance(items);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onDataLoaded(String jo) {
        // super clears loading and ends the refresh or load-more animation before the data is
        // applied.
        super.onDataLoaded(jo);
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            if (pageIndex == 1) {
                // 刷新的时候清除数据，重新填充
                items.clear();
            }
            List<T> list = null;
            if (JsonUtils.isValid(jo)) {
                list = JsonUtils.parseList(jo, TypeUtils.getGenericType(getClass()));
            }
            // An invalid response or a null parse result becomes an empty list, which leaves
            // hasNextPage false, so the next load-more attempt ends without a request.
            if (list == null) {
                list = new ArrayList<>();
            }
            // Any non-empty page, even a short one, allows one more page request; only an empty
            // page stops paging.
            if (list.size() > 0) {
                hasNextPage = true;
            }
            // 填充新的数据
            items.addAll(list);
            if (adapter != null) {
                adapter.setNewInstance(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 得到这个列表控件
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * 创建Adapter
     */
    public abstract BaseQuickAdapter<T, VH> createAdapter();

    /**
     * Adapter准备完成
     */
    public void onAdapterReady() {
    }

    /**
     * Adapter设置数据之前调用
     */
    public void onViewReady() {

    }

    /**
     * 创建布局管理器
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 返回接口地址
     */
    public abstract String getUrl();

    /**
     * 返回接口参数
     */
    public abstract Map<String, String> getRequestParams();

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

}
