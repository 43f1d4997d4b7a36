/*
 * Hosts a five-tab bottom navigation for testing, built on an IndexView from the data binding.
 * initView registers each tab with a title, an icon and a fragment class name, hooks a listener
 * that toasts the newly chosen index, and selects a start tab after a short delay. The selected
 * tab survives recreation: saveState writes it in onSaveInstanceState, and restoreState reads it
 * back in getContentLayout. A new intent can switch tabs through its "index" extra.
 */
package com.zenraren.cms.hnsrst.test;

import app.base.BaseApplication;
import framework.core.ui.widget.index.ShowIndexRunnable;
import app.toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;

import cn.melvirio.afbase.mvvm.BaseModel;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afui.widget.index.IndexView;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityTestIndexBinding;
import com.zenraren.cms.hnsrst.fragment.OfficeHallFragment;
import com.zenraren.cms.hnsrst.fragment.PoiMapFragment;
import com.zenraren.cms.hnsrst.fragment.SocialInsuranceFragment;
import com.zenraren.cms.hnsrst.fragment.UserInfoFragment;
import com.zenraren.cms.hnsrst.homenews.fragment.HomeNewsFragment;

/**
 * 测试底部导航
 */
public class TestIndexActivity extends BaseActivity<ActivityTestIndexBinding, BaseViewModel> {

    //默认进入的索引
    public static final int defaultTab = 0;

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new BaseViewModel<>(BaseApplication.application, new BaseModel());
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        // The null check means saved state is restored only when a binding already exists at this
        // point; otherwise the bundle is not applied here.
        if(null != binding){
            binding.indexView.restoreState(savedInstanceState);
        }
        return R.layout.activity_test_index;
    }

    @Override
    public void initView() {
        if(null != binding){
            IndexView home = binding.indexView;
            // The fragment manager is set before any tab is added, because each tab carries only a
            // fragment class name rather than a fragment instance.
            home.fragmentManager = fragmentManager;
            home.addTab("办事大厅", R.drawable.main_tab1_btn_image, OfficeHallFragment.class.getCanonicalName());
            home.addTab("人社电子地图", R.drawable.main_tab2_3_btn_image, PoiMapFragment.class.getCanonicalName());
            // The middle tab is given an empty title and is shown by its icon alone.
            home.addTab("", R.drawable.main_tab3_btn_image, HomeNewsFragment.class.getCanonicalName());
            home.addTab("电子社保卡", R.drawable.main_tab4_btn_image, SocialInsuranceFragment.class.getCanonicalName());
            home.addTab("个人中心", R.drawable.main_tab5_btn_image, UserInfoFragment.class.getCanonicalName());
            home.setOnIndexChangeListener(new IndexView.OnIndexChangeListener() {
                @Override
                public void onIndexChange(int i_) {
                    // The index arrives as an int, so it is concatenated onto an empty string to
                    // turn it into toast text.
                    ToastUtils.show(activity,""+i_,false);
                }
            });
            // 延迟选中默认索引
            home.defaultIndex = 2;
            // Selecting index 2 does not happen at once; it is posted to run 300 ms later on the
            // container. The runnable receives the whole IndexView.
            home.container.postDelayed(new ShowIndexRunnable(home), 300L);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "index" extra falls back to defaultTab, which is 0, the first tab.
        int i = intent.getIntExtra("index",defaultTab);
        if(null != binding){
            // If the binding is null, the extra is read but no tab is changed.
            binding.indexView.setCheckedIndex(i);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(null != binding){
            binding.indexView.saveState(outState);
        }
    }

    @Override
    public int getSceneTag() {
        return 198361;
    }
}
