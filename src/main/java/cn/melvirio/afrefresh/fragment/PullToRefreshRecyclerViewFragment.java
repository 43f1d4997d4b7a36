/*
 * Paged list fragment whose content view is a RecyclerView created here and placed in the base
 * refresh layout. initContent, run from the base initView, builds the items list, adapter, layout
 * manager, optional item decoration and empty view, and attaches them. Refresh and next-page
 * requests both go through initData, which posts getUrl and getRequestParams to the view model
 * unless loading is set. onDataLoaded turns the response into items through parseItems, replacing
 * the list on page 1 and appending otherwise, and hands the list to the adapter.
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
 * 下拉刷新 + 上拉加载的RecyclerView列表数据
 */
public abstract class PullToRefreshRecyclerViewFragment<T, VH extends BaseViewHolder> extends PullToRefreshBaseFragment<RecyclerView> implements OnItemClickListener, OnItemChildClickListener {

    public RecyclerView.LayoutManager layoutManager;
    public List<T> items;// 主要用于初始化adapter，以及刷新数据等
    public BaseQuickAdapter<T, VH> adapter;// 主要用于刷新数据等
    public RecyclerView.ItemDecoration itemDecoration;// 见UniversalItemDecoration
    public View emptyView;

    @Override
    public void initRefreshLayout() {
        binding.refreshLayout.setFocusableInTouchMode(true);
        binding.refreshLayout.setFocusable(true);
    }

    @Override
    public boolean isScrollableContent() {
        return true;
    }

    @Override
    public RecyclerView createContentView() {
        return new RecyclerView(getActivity());
    }

    @Override
    public void initContent() {
        // 统一设置OVER_SCROLL_NEVER（有边界的视图）
        contentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 去除修改更新时闪烁
        ((SimpleItemAnimator) contentView.getItemAnimator()).setSupportsChangeAnimations(false);
        // onDataLoaded dereferences items, so initContent must have run before any response
        // arrives.
        items = new ArrayList<>();
        adapter = createAdapter();

        layoutManager = createLayoutManager();
        if (layoutManager != null) {
            contentView.setLayoutManager(layoutManager);
        }

        // Null by default; a subclass can return, for example, a GridItemDecoration or a
        // ListItemDecoration.
        itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            contentView.addItemDecoration(itemDecoration);
        }

        contentView.setItemAnimator(new DefaultItemAnimator());
        if (adapter != null) {
            if (adapter != null) {
                adapter.setOnItemClickListener(this);
                adapter.setOnItemChildClickListener(this);
            }
            adapter.setHeaderWithEmptyEnable(true);
            adapter.setFooterWithEmptyEnable(true);
            emptyView = createEmptyView();
            if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            }
            // These hooks run after the listeners and the empty view are attached, and before
            // items is set on the adapter and the adapter on the RecyclerView.
            onAdapterReady(adapter);
            onBeforeSetData();
            adapter.setNewInstance(items);
            adapter.notifyDataSetChanged();
            contentView.setAdapter(adapter);
        }
    }

    @Override
    public void requestRefresh() {
        initData();
    }

    @Override
    public void requestNextPage() {
        // Uses the same request as refresh; the two differ only in pageIndex, which H has already
        // moved forward.
        initData();
    }

    @Override
    public void onDataLoaded(String result) {
        super.onDataLoaded(result);
        if (pageIndex == 1) {
            // 刷新的时候清除数据，重新填充
            items.clear();
        }
        // A null result becomes an empty list, and an empty page leaves hasNextPage false.
        // Example: page 2 yields 0 items, so the next H only calls finishLoadMore.
        List<T> list = parseItems(result);
        if (list == null) {
            list = new ArrayList<>();
        }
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

    /**
     * 解析items
     */
    public List<T> parseItems(String result) {
        // Overriding subclasses may return null; onDataLoaded treats that as an empty page.
        if (JsonUtils.isValid(result)) {
            return JsonUtils.parseList(result, TypeUtils.getGenericType(getClass()));
        }
        return null;
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        if (contentView != null) {
            // Smooth-scrolls to adapter position 0; does nothing before createContentView has
            // supplied a view.
            contentView.smoothScrollToPosition(0);
        }
    }

    /**
     * 请求服务器数据，下拉刷新 && 上拉加载
     */
    @Override
    public void initData() {
        // A request made while another is in flight is not sent; the animation that triggered it
        // is ended instead, refresh for page 1 and load more otherwise.
        if (loading) {
            if (pageIndex == 1) {
                finishRefresh();
            } else {
                finishLoadMore();
            }
        } else {
            loading = true;
            // Only the URL and parameters are passed, so getRequestParams must carry the page, for
            // example from pageIndex.
            viewModel.loadData(getUrl(), getRequestParams(), null);
        }
    }

    /**
     * 创建Adapter
     */
    public abstract BaseQuickAdapter<T, VH> createAdapter();

    /**
     * 创建空布局
     */
    public View createEmptyView() {
        return null;
    }

    /**
     * 创建布局管理器
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Adapter准备完成
     */
    public void onAdapterReady(BaseQuickAdapter<T, VH> adapter) {
    }

    /**
     * 创建列表分割线
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * 返回接口地址
     */
    public abstract String getUrl();

    /**
     * 返回接口参数
     */
    public abstract Map<String, String> getRequestParams();

    /**
     * Adapter设置数据之前调用
     */
    public void onBeforeSetData() {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

}
