/*
 * Base pull-to-refresh fragment for nested scroll content instead of a list. It always builds its
 * view model with MyPullToRefreshModel(true), sets up the header with the same calls as
 * BaseRecyclerFragment, and reports non-scrollable content. After the activity is created, it tags
 * crash reports with getSceneTag and labels the back button. Navigation goes through
 * BaseContainerActivity intents, and path events are ignored.
 */
package com.zenraren.cms.hnsrst.base;

import app.base.BaseApplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.melvirio.afrefresh.databinding.FragmentPullToRefreshBaseBinding;
import cn.melvirio.afrefresh.fragment.PullToRefreshNestedScrollFragment;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.model.MyPullToRefreshModel;
import com.zenraren.cms.hnsrst.viewmodel.MyPullToRefreshViewModel;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseScrollerFragment extends PullToRefreshNestedScrollFragment {

    @Override
    public void onNavigatePathForResult(String eventName, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(eventName)) return;
    }

    @Override
    public void initRefreshLayout() {
        ((FragmentPullToRefreshBaseBinding) binding).refreshLayout.O = true;
    }

    @Override
    public PullToRefreshViewModel createViewModel() {
        // Always passes true, the same value BaseRecyclerFragment passes for every list except the
        // feedback list.
        return new MyPullToRefreshViewModel<>(BaseApplication.application, new MyPullToRefreshModel(true));
    }

    @Override
    public void setHeader() {
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        // Same header calls as BaseRecyclerFragment, using the colorTheme resource.
        materialHeader.j(R.color.colorTheme);
        ((FragmentPullToRefreshBaseBinding) binding).refreshLayout.t(materialHeader);
    }

    @Override
    public boolean isScrollableContent() {
        // Always false here, unlike BaseRecyclerFragment, where SearchPoiDataListFragment returns
        // true.
        return false;
    }

    public abstract int getSceneTag();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tagging happens in onActivityCreated, so getSceneTag runs once the host activity exists.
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
        // Path events are dropped whether or not the name is empty.
        if (TextUtils.isEmpty(eventName)) return;
    }
}
