/*
 * Shows a list of points of interest for the chosen city and district, and runs an area-picker
 * dialog for changing that area. initView resets the view model to the app's own area and
 * subscribes to its events, plus MainActivity's list event when hosted there. onLiveDataChanged
 * branches on the same numbers the observers were created with. Loaded lists live in three places:
 * the adapter's backing list, a per-area cache keyed by buildCacheKey, and defaultPoiList, a
 * one-time snapshot of the app's own area. loadData tries the snapshot, then the cache, and only
 * requests from the network when both miss.
 */
package com.zenraren.cms.hnsrst.fragment;

import app.base.BaseApplication;
import app.callback.PoiMapCallback;
import app.dialog2.AreaChooseDialog;
import app.dialog2.PoiMapAreaListener;
import app.dialog2.AreaClickListener;
import app.dialog2.CountyClickListener;
import app.dialog2.HistoryClickListener;
import app.callback2.AreaListCallback;
import app.support.DoubleClickListener;
import app.support.SharedPrefs2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.adapter.AreaListAdapter;
import com.zenraren.cms.hnsrst.adapter.PoiDataListAdapter;
import com.zenraren.cms.hnsrst.app.MyApplication;
import com.zenraren.cms.hnsrst.base.BaseFragment;
import com.zenraren.cms.hnsrst.bean.AreaList;
import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.databinding.FragmentPoiMap2Binding;
import com.zenraren.cms.hnsrst.model.PoiMapModel;
import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiMapFragment2 extends BaseFragment {

    /**
     * Backing list handed to poiAdapter; it is cleared and refilled in place, so the adapter keeps
     * pointing at the same list object.
     */
    public List<PoiDataList> poiDataList;
    public PoiDataListAdapter poiAdapter;
    /**
     * Tab index applied on every reset to the app's area; assigned 0 in the static block at the
     * end of the class.
     */
    public static final int defaultIndex;
    /**
     * Copy of the first list received while the selected area equals MyApplication's area; it is
     * only assigned while null, so later loads of that area do not refresh it.
     */
    public List<PoiDataList> defaultPoiList;
    /**
     * Lists per area, keyed by buildCacheKey; created with capacity 16 on the first list event,
     * and a later list for the same key overwrites the earlier one.
     */
    public Map<String, List<PoiDataList>> poiDataCache;
    /**
     * Built on the first map event and reused afterwards; while it is null, the province and
     * county handlers do nothing.
     */
    public AreaChooseDialog areaPicker;

    @Override
    public void initView() {
        poiDataList = new ArrayList<>();
        poiAdapter = new PoiDataListAdapter(poiDataList);
        ((FragmentPoiMap2Binding) binding).recyclerView.setAdapter(poiAdapter);

        ((PoiMapViewModel) viewModel).keyword.set("");
        ((PoiMapViewModel) viewModel).cityName.set(MyApplication.cityName);
        ((PoiMapViewModel) viewModel).districtName.set(MyApplication.districtName);
        ((PoiMapViewModel) viewModel).tabIndex.set(defaultIndex);
        ((PoiMapViewModel) viewModel).showEmpty.set(false);

        ((FragmentPoiMap2Binding) binding).titleBar.ivBarTitle.setOnTouchListener(new DoubleClickListener() {
            // Double tapping the title smooth-scrolls the list back to the first item; returning
            // true marks the touch as handled.
            @Override
            public boolean onDoubleClick(View v) {
                ((FragmentPoiMap2Binding) binding).recyclerView.smoothScrollToPosition(0);
                return true;
            }
        });
        ((PoiMapViewModel) viewModel).setBarVisibility(View.VISIBLE);
        // getView() is dereferenced here, so initView must run after the fragment's view exists;
        // the menu icon may be absent from the layout, hence the null check.
        ImageView iv_bar_menu = getView().findViewById(R.id.iv_bar_menu);
        if  (iv_bar_menu != null) {
            // Gives the image-only menu icon an accessibility label.
            iv_bar_menu.setContentDescription("搜索");
        }
        ((PoiMapViewModel) viewModel).poiListEvent.observe(this, new AfObserver(1,this));
        // the lists MainActivity loads (the home area, then the located one) show here too
        if (activity instanceof MainActivity) {
            ((PoiMapViewModel) ((MainActivity) activity).viewModel).poiListEvent.observe(this, new AfObserver(8, this));
        }
        ((PoiMapViewModel) viewModel).mapEvent.observe(this, new AfObserver(2,this));
        ((PoiMapViewModel) viewModel).locateEvent.observe(this, new AfObserver(3,this));
        ((PoiMapViewModel) viewModel).searchEvent.observe(this, new AfObserver(4,this));
        ((PoiMapViewModel) viewModel).provinceListEvent.observe(this, new AfObserver(5,this));
        ((PoiMapViewModel) viewModel).cityListEvent.observe(this, new AfObserver(6,this));
        ((PoiMapViewModel) viewModel).clearEvent.observe(this, new AfObserver(7,this));
    }

    /**
     * Reads the view model's current city and district, so the key must be built after those names
     * are updated, as the type 8 branch does before falling into type 1.
     */
    public final String buildCacheKey() {
        return PoiMapModel.buildPoiQuery(((PoiMapViewModel) viewModel).cityName.get(),
                ((PoiMapViewModel) viewModel).districtName.get());
    }

    /**
     * Replaces the shown items with a copy of the given list, treating null as empty, and writes
     * the item count into tabIndex; for example, a list of 12 items sets tabIndex to 12.
     */
    public final void showPoiList(List<PoiDataList> poiDataList_1) {
        if (poiDataList_1 == null) {
            poiDataList_1 = new ArrayList<>();
        }
        // Clear then addAll keeps poiDataList the same object the adapter already holds.
        poiDataList.clear();
        poiDataList.addAll(poiDataList_1);
        poiAdapter.setNewInstance(poiDataList);
        poiAdapter.notifyDataSetChanged();
        ((PoiMapViewModel) viewModel).tabIndex.set(poiDataList.size());
    }

    /**
     * Takes the first available source: the app-area snapshot while showEmpty is false, then a
     * non-empty cached list for the current area, else an empty screen plus a request. An empty
     * cached list counts as a miss, so an area that returned nothing is requested again on each
     * call.
     */
    public void loadData() {
        if (!((PoiMapViewModel) viewModel).showEmpty.get() && defaultPoiList != null) {
            showPoiList(defaultPoiList);
            return;
        }
        if (poiDataCache != null) {
            List<PoiDataList> poiDataList_1 = poiDataCache.get(buildCacheKey());
            if (poiDataList_1 != null && poiDataList_1.size() > 0) {
                showPoiList(poiDataList_1);
                return;
            }
        }
        // Clearing first keeps the previous area's items off screen while the request is pending.
        showPoiList(new ArrayList<PoiDataList>());
        PoiMapViewModel poiMapViewModel = (PoiMapViewModel) viewModel;
        poiMapViewModel.loadPoiList(poiMapViewModel.cityName.get(), poiMapViewModel.districtName.get());
    }

    @Override
    public void onLiveDataChanged(int type, Object obj) {
        // The activity's list is re-pointed at the app's area before sharing the type 1 handling,
        // so it is cached under that area and can become the default snapshot.
        if (type == 8) {
            // MainActivity loads the app's area, so its list is shown and cached under that area
            ((PoiMapViewModel) viewModel).cityName.set(MyApplication.cityName);
            ((PoiMapViewModel) viewModel).districtName.set(MyApplication.districtName);
            type = 1;
        }
        if (type == 1) {
            // Unchecked cast; the list event is expected to carry PoiDataList items.
            List<PoiDataList> poiDataList_1 = (List<PoiDataList>) obj;
            if (poiDataList_1 == null) {
                poiDataList_1 = new ArrayList<>();
            }
            if (poiDataList == null) {
                poiDataList = new ArrayList<>();
            }
            poiDataList.clear();
            poiDataList.addAll(poiDataList_1);
            // Only a list for the app's own area can become the default snapshot, and only the
            // first one does; for example, a locate reset that reloads it later leaves the
            // snapshot unchanged.
            if (TextUtils.equals(((PoiMapViewModel) viewModel).cityName.get(), MyApplication.cityName) &&
                    TextUtils.equals(((PoiMapViewModel) viewModel).districtName.get(), MyApplication.districtName)) {
                if (defaultPoiList == null) {
                    defaultPoiList = new ArrayList<>();
                    defaultPoiList.addAll(poiDataList);
                }
            }
            if (poiDataCache == null) {
                poiDataCache = new HashMap<>(16);
            }
            // The incoming list object itself is cached, not the copy held in poiDataList.
            poiDataCache.put(buildCacheKey(), poiDataList_1);
            // Creates and attaches an adapter if none exists yet; otherwise the existing one is
            // handed the refilled list.
            if (poiAdapter == null) {
                poiAdapter = new PoiDataListAdapter(poiDataList);
                ((FragmentPoiMap2Binding) binding).recyclerView.setAdapter(poiAdapter);
            } else {
                poiAdapter.setNewInstance(poiDataList);
                poiAdapter.notifyDataSetChanged();
            }
            ((PoiMapViewModel) viewModel).tabIndex.set(poiDataList.size());
        } else if (type == 2) {
            // The first map event builds the dialog, restores its history from the JSON saved
            // under history_area, and requests the area list into provinceListEvent. This branch
            // does not call showDialog; the type 5 handler does once the province list arrives.
            // Later map events only show the existing dialog.
            if (areaPicker == null) {
                areaPicker = new AreaChooseDialog(activity, new PoiMapCallback(this), new PoiMapAreaListener(this));
                // restore the saved area history into the dialog
                areaPicker.historyAreas = new ArrayList<>();
                String history = (String) SharedPrefs2.getPreference(areaPicker.context, "history_area", "");
                // An empty saved string leaves the history list empty and the history layout's
                // visibility unchanged.
                if (!TextUtils.isEmpty(history)) {
                    areaPicker.historyAreas.addAll(JSON.parseArray(history, AreaList.class));
                    areaPicker.historyLayout.setVisibility(View.VISIBLE);
                }
                areaPicker.historyAdapter = new AreaListAdapter(R.layout.item_area_list_history,
                        areaPicker.historyAreas, true, 0);
                areaPicker.historyAdapter.setOnItemClickListener(new HistoryClickListener(areaPicker));
                areaPicker.historyList.setAdapter(areaPicker.historyAdapter);
                if (areaPicker.listener != null) {
                    PoiMapViewModel poiMapViewModel = (PoiMapViewModel) viewModel;
                    PoiMapModel model = poiMapViewModel.getModel();
                    SingleLiveEvent<List<AreaList>> event = poiMapViewModel.provinceListEvent;
                    // The request carries the view model's request tag and is skipped when the
                    // model has no view model attached.
                    if (model.viewModel != null) {
                        ((GetRequest) OkGo.get("https://api.example:9190/front/amap/poimapinfo/getarealist"
                                + "?type=city&city=").tag(((BaseViewModel) model.viewModel).requestTag))
                                .execute(new AreaListCallback(model, model.viewModel, "区域列表1", String.class, event));
                    }
                }
            } else {
                areaPicker.showDialog();
            }
        } else if (type == 3) {
            ((PoiMapViewModel) viewModel).keyword.set("");
            ((PoiMapViewModel) viewModel).cityName.set(MyApplication.cityName);
            ((PoiMapViewModel) viewModel).districtName.set(MyApplication.districtName);
            ((PoiMapViewModel) viewModel).tabIndex.set(defaultIndex);
            ((PoiMapViewModel) viewModel).showEmpty.set(false);
            // Resets to the app's area and reloads, which shows defaultPoiList without a request
            // once the snapshot exists.
            loadData();
        } else if (type == 4) {
            // search events need no handling here
        } else if (type == 5) {
            // Province list: fills or refreshes the first list, puts the province tab's underline
            // on and hides the city tab, then opens the dialog.
            List<AreaList> areas = (List<AreaList>) obj;
            if (areaPicker != null) {
                areaPicker.provinceAreas = areas;
                BaseQuickAdapter provinceAdapter = areaPicker.provinceAdapter;
                if (provinceAdapter == null) {
                    areaPicker.provinceAdapter = new AreaListAdapter(0, areaPicker.provinceAreas, 1);
                    areaPicker.provinceAdapter.setOnItemClickListener(new AreaClickListener(areaPicker));
                    areaPicker.provinceList.setAdapter(areaPicker.provinceAdapter);
                } else {
                    provinceAdapter.setNewInstance(areas);
                    areaPicker.provinceAdapter.notifyDataSetChanged();
                }
                areaPicker.provinceList.setVisibility(View.VISIBLE);
                areaPicker.cityList.setVisibility(View.GONE);
                areaPicker.provinceTab.setVisibility(View.VISIBLE);
                areaPicker.provinceLine.setVisibility(View.VISIBLE);
                areaPicker.cityTab.setVisibility(View.INVISIBLE);
                areaPicker.cityLine.setVisibility(View.INVISIBLE);
                areaPicker.showDialog();
            }
        } else if (type == 6) {
            // County list: goes into the second list view, which replaces the province list on
            // screen, and the underline moves to the city tab; unlike the province step, it does
            // not call showDialog.
            List<AreaList> areas = (List<AreaList>) obj;
            if (areaPicker != null) {
                areaPicker.countyAreas = areas;
                BaseQuickAdapter countyAdapter = areaPicker.countyAdapter;
                if (countyAdapter == null) {
                    areaPicker.countyAdapter = new AreaListAdapter(0, areaPicker.countyAreas, 2);
                    areaPicker.countyAdapter.setOnItemClickListener(new CountyClickListener(areaPicker));
                    areaPicker.cityList.setAdapter(areaPicker.countyAdapter);
                } else {
                    countyAdapter.setNewInstance(areas);
                    areaPicker.countyAdapter.notifyDataSetChanged();
                }
                areaPicker.provinceList.setVisibility(View.GONE);
                areaPicker.cityList.setVisibility(View.VISIBLE);
                areaPicker.provinceTab.setVisibility(View.VISIBLE);
                areaPicker.provinceLine.setVisibility(View.INVISIBLE);
                areaPicker.cityTab.setVisibility(View.VISIBLE);
                areaPicker.cityLine.setVisibility(View.VISIBLE);
            }
        } else if (type == 7) {
            // Opens the keyword search screen with no arguments.
            onNavigateTo(SearchPoiDataListFragment.class.getCanonicalName(), null);
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        return R.layout.fragment_poi_map2;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getSceneTag() {
        return 198365;
    }

    @Override
    public BaseViewModel createViewModel() {
        // Each fragment instance gets its own PoiMapViewModel and PoiMapModel.
        return new PoiMapViewModel(BaseApplication.application, new PoiMapModel());
    }

    static {
        defaultIndex = 0;
    }
}
