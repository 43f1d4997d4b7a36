/*
 * Backs the service-point map. It holds the search and location fields bound to the view, exposes
 * commands that wrap signal objects built around this view model, and loads the POI list for a
 * province and city. loadPoiList first looks for an ACache file keyed by the built query. A fresh
 * entry is parsed with fastjson and posted on poiListEvent. A missing, unreadable or expired entry
 * leads to a network request, and the query string is also passed to its callback.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;
import app.core.AppContext;
import app.cache.ACache;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.verifycode.PoiMapSearchSignal;
import app.verifycode.PoiMapLocateSignal;
import app.verifycode.PoiMapZoomSignal;
import app.verifycode.PoiMapRouteSignal;
import app.verifycode.PoiMapRefreshSignal;
import app.verifycode.PoiMapClearSignal;
import app.callback2.PoiDataCallback;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.bean.AreaList;
import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.fragment.SearchPoiDataListFragment;
import com.zenraren.cms.hnsrst.model.PoiMapModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class PoiMapViewModel extends UpgradeViewModel<PoiMapModel> {

    public ObservableField<String> keyword = new ObservableField<>("");
    public ObservableField<String> provinceName = new ObservableField<>("");
    public ObservableField<String> cityName = new ObservableField<>("");
    public ObservableInt tabIndex = new ObservableInt(0);
    public ObservableBoolean showEmpty = new ObservableBoolean(false);

    public ObservableField<String> areaName = new ObservableField<>("");
    public ObservableField<String> districtName = new ObservableField<>("");
    public ObservableField<String> poiName = new ObservableField<>("");
    public ObservableField<String> address = new ObservableField<>("");
    public ObservableBoolean showList = new ObservableBoolean(false);

    public SingleLiveEvent<Void> clearEvent = new SingleLiveEvent<>();
    public final CommandHolder clearCommand = new CommandHolder(new PoiMapSearchSignal(PoiMapViewModel.this));

    public SingleLiveEvent<List<PoiDataList>> poiListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> mapEvent = new SingleLiveEvent<>();
    public final CommandHolder mapCommand = new CommandHolder(new PoiMapRefreshSignal(PoiMapViewModel.this));
    public SingleLiveEvent<Void> locateEvent = new SingleLiveEvent<>();
    public final CommandHolder locateCommand = new CommandHolder(new PoiMapRouteSignal(PoiMapViewModel.this));
    public SingleLiveEvent<Void> searchEvent = new SingleLiveEvent<>();
    public final CommandHolder searchCommand = new CommandHolder(new PoiMapZoomSignal(PoiMapViewModel.this));
    public SingleLiveEvent<List<AreaList>> provinceListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<AreaList>> cityListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> switchEvent = new SingleLiveEvent<>();
    public final CommandHolder switchCommand = new CommandHolder(new PoiMapLocateSignal(PoiMapViewModel.this));
    public SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();
    public final CommandHolder reloadCommand = new CommandHolder(new PoiMapClearSignal(PoiMapViewModel.this));

    public PoiMapViewModel(Application application) {
        super(application);
    }

    public PoiMapViewModel(Application application, PoiMapModel model) {
        super(application, model);
    }

    @Override
    public void onRightClick() {
        // super is not called, so no parent right-click handling runs before the search fragment
        // opens.
        postStartFragment(SearchPoiDataListFragment.class.getCanonicalName());
    }

    public void loadPoiList(String province, String city) {
        PoiMapModel model = getModel();
        SingleLiveEvent<List<PoiDataList>> event = this.poiListEvent;
        if (model.viewModel != null) {
            String content = "";
            // A null province or city becomes an empty string, so null and empty inputs share one
            // query and one cache file.
            String query = PoiMapModel.buildPoiQuery(province == null ? "" : province, city == null ? "" : city);
            ACache cache = ACache.get(AppContext.context);
            // The query string is the cache key, so each province/city pair gets its own file.
            File file = cache.cacheManager.fileFor(query);
            String cached = null;
            // Read the cached list from disk; an expired entry is deleted and fetched again
            if (file.exists()) {
                BufferedReader reader = null;
                boolean expired = false;
                // readLine strips line endings and the lines are joined with nothing between them,
                // so line breaks in the stored text are lost.
                try {
                    reader = new BufferedReader(new FileReader(file));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        content = content + line;
                    }
                    if (!ACache.CacheUtils.isExpired(content)) {
                        // When the content carries date info, everything up to and including the
                        // first space is removed. For example, "<date> [..]" leaves "[..]".
                        // Without date info the text is used unchanged.
                        if (content != null && ACache.CacheUtils.hasDateInfo(content.getBytes())) {
                            cached = content.substring(content.indexOf(' ') + 1, content.length());
                        } else {
                            cached = content;
                        }
                    } else {
                        expired = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Deletion waits until the finally block has closed the reader.
                if (expired) {
                    cache.cacheManager.fileFor(query).delete();
                }
            }
            // On a cache miss the callback also gets a label and a "loading" message along with
            // the event and query.
            if (cached == null) {
                ((GetRequest) OkGo.get("https://portal.example:9190/front/amap/poimapinfo/getPoiMapList"
                        + query).tag(((BaseViewModel) model.viewModel).requestTag))
                        .execute(new PoiDataCallback(model, model.viewModel, "服务网点",
                        "正在获取中...", PoiDataList.class, event, query));
            } else if (event != null) {
                // Cache hit: the parsed list is posted directly and no request is made.
                event.postValue(JSON.parseArray(cached, PoiDataList.class));
            }
        }
    }
}
