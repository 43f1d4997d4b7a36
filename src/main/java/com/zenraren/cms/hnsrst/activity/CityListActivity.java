/*
 * Lets the user pick a city or county from a list loaded by the view model and returns the choice
 * to the caller, or sends a user who is not logged in to the login screen for one fixed name.
 * initView subscribes to cityListEvent and starts the load. handleEvent splits the delivered list
 * by code prefix into two lists, each shown in its own four-column grid with its own adapter.
 * onItemClick maps a tap back to the right list by adapter identity, and selectCity finishes with
 * RESULT_OK and the chosen name and URL as extras.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.base.BaseApplication;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afrefresh.divider.GridItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.adapter.CityListAdapter;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.bean.CityList;
import com.zenraren.cms.hnsrst.databinding.ActivityCityListBinding;
import com.zenraren.cms.hnsrst.model.OfficeHallModel;
import com.zenraren.cms.hnsrst.viewmodel.OfficeHallViewModel;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity<ActivityCityListBinding, OfficeHallViewModel> implements OnItemClickListener {

    /**
     * cities and cityAdapter are created together in handleEvent, so a position from cityAdapter
     * indexes this list.
     */
    public List<CityList> cities;
    public CityListAdapter cityAdapter;

    /**
     * counties and countyAdapter are created together in the same way, so countyAdapter positions
     * index this list.
     */
    public List<CityList> counties;
    public CityListAdapter countyAdapter;

    @Override
    public BaseViewModel createViewModel() {
        return new OfficeHallViewModel(BaseApplication.application, new OfficeHallModel());
    }

    @Override
    public int getSceneTag() {
        return 198370;
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_city_list;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        // The observer is attached before the load starts, and results reach handleEvent with what
        // set to 2.
        viewModel.cityListEvent.observe(this, new AfObserver(2, this));
        viewModel.loadCityList();
    }

    @Override
    public void handleEvent(int what, Object obj) {
        switch (what) {
            case 2:
                List<CityList> cityList = (List<CityList>) obj;
                // A null or empty result leaves the lists and adapters unset, so no grid is built.
                if (cityList != null && cityList.size() > 0) {
                    cities = new ArrayList<>();
                    counties = new ArrayList<>();
                    for (int i = 0; i < cityList.size(); i++) {
                        CityList city = cityList.get(i);
                        try {
                            // The text before the first dash decides the group: city-01 goes to
                            // cities, county-01 goes to counties, and any other prefix is dropped;
                            // a code with no dash splits into just itself.
                            String[] type_code = city.getCode().split("-");
                            if (TextUtils.equals(type_code[0], "city")) {
                                cities.add(city);
                            } else if (TextUtils.equals(type_code[0], "county")) {
                                counties.add(city);
                            }
                        } catch (Exception e) {
                            // A null code throws above, and that entry is skipped without stopping
                            // the loop.
                            e.printStackTrace();
                        }
                    }
                    //市
                    {
                        // Each grid has 4 columns, with 1.0 spacing drawn by GridItemDecoration in
                        // the colorGrayPressed color.
                        cityAdapter = new CityListAdapter(cities);
                        cityAdapter.setOnItemClickListener(this);
                        GridItemDecoration itemDecoration = new GridItemDecoration(
                                activity,
                                cityAdapter,
                                4);
                        itemDecoration.setSpacing(1.0F);
                        itemDecoration.color = ContextCompat.getColor(itemDecoration.context, R.color.colorGrayPressed);
                        binding.cityRecyclerView.addItemDecoration(itemDecoration);
                        binding.cityRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                        binding.cityRecyclerView.setAdapter(cityAdapter);
                    }
                    //县
                    {
                        countyAdapter = new CityListAdapter(counties);
                        countyAdapter.setOnItemClickListener(this);
                        GridItemDecoration countyDecoration = new GridItemDecoration(
                                activity,
                                countyAdapter,
                                4);
                        countyDecoration.setSpacing(1.0F);
                        countyDecoration.color = ContextCompat.getColor(countyDecoration.context, R.color.colorGrayPressed);
                        binding.countyRecyclerView.addItemDecoration(countyDecoration);
                        binding.countyRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                        binding.countyRecyclerView.setAdapter(countyAdapter);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Both adapters share this listener, so adapter identity picks the list that the position
        // belongs to.
        if (adapter == cityAdapter) {
            CityList cityList = cities.get(position);
            selectCity(cityList);
        } else if (adapter == countyAdapter) {
            CityList cityList = counties.get(position);
            selectCity(cityList);
        }
    }

    public final void selectCity(CityList cityList) {
        // A null entry is ignored and the screen stays open.
        if (cityList == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("cityName", cityList.getName());
        bundle.putString("cityUrl", cityList.getUrl());
        // One fixed city name requires a logged-in user; without one, the login screen opens and
        // this screen closes without setting a result.
        if (TextUtils.equals(cityList.getName(), "") && !AppUtils.isLoggedIn()) {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // The caller reads cityName and cityUrl from the returned extras.
            setResult(RESULT_OK, intent);
            //关闭当前Activity
            finish();
        }
    }

    @Override
    public void initData() {
        // The observer registered below uses event code 2, the same code as the one in initView,
        // so both deliver to handleEvent.
        viewModel.initTitleBar(R.drawable.back, "");
        viewModel.setStatusBarHeight(0);
        //城市列表
        viewModel.cityListEvent.observe(this, new AfObserver(2, this));
    }
}
