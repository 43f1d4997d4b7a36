/*
 * Base pull-to-refresh list fragment. createViewModel pairs MyPullToRefreshViewModel with a
 * MyPullToRefreshModel whose flag is false only for FeedBackListFragment. onDataLoaded merges each
 * page of parsed items into the shared items list and the adapter. Page 1 ends the refresh and
 * replaces the list, while later pages end load-more and append. The empty-view text is updated
 * for each page, and navigation and crash tagging match BaseFragment.
 */
package com.zenraren.cms.hnsrst.base;

import app.base.BaseApplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.afrefresh.databinding.FragmentPullToRefreshBaseBinding;
import cn.melvirio.afrefresh.fragment.PullToRefreshRecyclerViewFragment;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.fragment.FeedBackListFragment;
import com.zenraren.cms.hnsrst.fragment.SearchPoiDataListFragment;
import com.zenraren.cms.hnsrst.model.MyPullToRefreshModel;
import com.zenraren.cms.hnsrst.viewmodel.MyPullToRefreshViewModel;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerFragment<T, VH extends BaseViewHolder> extends PullToRefreshRecyclerViewFragment<T, VH> {

    @Override
    public void onNavigatePathForResult(String eventName, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(eventName)) return;
    }

    @Override
    public void initRefreshLayout() {
        ((FragmentPullToRefreshBaseBinding) binding).refreshLayout.setFocusableInTouchMode(true);
        ((FragmentPullToRefreshBaseBinding) binding).refreshLayout.setFocusable(true);
        ((FragmentPullToRefreshBaseBinding) binding).refreshLayout.O = true;
    }

    @Override
    public PullToRefreshViewModel createViewModel() {
        // The model receives isNotFeedBackList(), so FeedBackListFragment subclasses pass false
        // and all other subclasses pass true.
        return new MyPullToRefreshViewModel<>(BaseApplication.application, new MyPullToRefreshModel(isNotFeedBackList()));
    }

    @Override
    public void onDataLoaded(String data) {
        // loading is reset first on every result, including empty or unparseable ones.
        loading = false; // 一定要把开关关掉
        // pageIndex 1 is a refresh, so the pull-down indicator is finished; any other page
        // finishes load-more.
        if (pageIndex == 1) {
            finishRefresh(); // 结束下拉刷新
        } else {
            finishLoadMore(); // 结束上拉加载
        }
        // Old items are dropped only on page 1; for example, a page 2 of 10 items added to 20
        // existing items leaves 30.
        if (pageIndex == 1) items.clear(); // 清空旧数据
        List<T> response = parseItems(data);
        // A null parse result is treated as an empty page.
        if (response == null) response = new ArrayList<>();
        // hasNextPage becomes true when this page has items; an empty page does not set it to
        // false here.
        if (response.size() > 0) hasNextPage = true;
        items.addAll(response); // 添加列表数据
        if (emptyMessageView != null) {
            // "暂无数据" (no data) shows only when page 1 comes back empty; in every other case the
            // text is cleared.
            if (pageIndex == 1 && items.size() == 0) {
                emptyMessageView.setText("暂无数据");
            } else {
                emptyMessageView.setText(null);
            }
        }
        if (adapter != null) {
            // The adapter is given the same items list and then fully redrawn.
            adapter.setNewInstance(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHeader() {
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        materialHeader.j(R.color.colorTheme);
        ((FragmentPullToRefreshBaseBinding) binding).refreshLayout.t(materialHeader);
    }

    @Override
    public boolean isScrollableContent() {
        // Only SearchPoiDataListFragment and its subclasses report scrollable content.
        return this instanceof SearchPoiDataListFragment;
    }

    /**
     * Set by createEmptyView and null until it runs, which is why onDataLoaded checks it first.
     */
    public TextView emptyMessageView;

    @Override
    public View createEmptyView() {
        View view = View.inflate(activity, R.layout.fragment_empty, null);
        emptyMessageView = view.findViewById(R.id.tv_empty_msg);
        return view;
    }

    public abstract int getSceneTag();

    /**
     * As in BaseFragment, crash reports are tagged with getSceneTag and the back button is
     * labelled once the activity is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CrashReport.setUserSceneTag(getActivity(), getSceneTag()); // 上报后的Crash会显示该标签
        ImageView iv_bar_back = getView().findViewById(R.id.iv_bar_back);
        if (iv_bar_back != null) iv_bar_back.setContentDescription("返回");
    }

    @Override
    public void onNavigateTo(String eventName, Bundle bundle) {
        startActivity(BaseContainerActivity.createIntent(activity, eventName, bundle));
    }

    @Override
    public void onNavigateForResult(String eventName, Bundle bundle, int requestCode) {
        startActivityForResult(BaseContainerActivity.createIntent(activity, eventName, bundle), requestCode);
    }

    @Override
    public void onNavigatePath(String eventName, Bundle bundle) {
        if (TextUtils.isEmpty(eventName)) return;
    }

    public boolean isNotFeedBackList() {
        // False only for FeedBackListFragment and its subclasses, which decides the flag passed to
        // MyPullToRefreshModel.
        return !(this instanceof FeedBackListFragment);
    }
}
