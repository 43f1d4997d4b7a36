/*
 * Adds two network calls to the social-insurance screen: fetching the city list and uploading an
 * error log. Both take the request tag from the model's view model and do nothing if none is
 * attached. Results are routed through cityListEvent and saveLogEvent, which are handed to the
 * callbacks.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.util2.AppUtils;

import android.app.Application;

import androidx.annotation.NonNull;

import app.lib.net.callback.RequestFactory;
import app.callback2.CityListCallback;
import app.callback2.OfficeHallCallback;
import app.module.common.shared.config.UserSession;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.CityList;
import com.zenraren.cms.hnsrst.model.OfficeHallModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OfficeHallViewModel extends SocialInsuranceViewModel<OfficeHallModel> {

    public SingleLiveEvent<List<CityList>> cityListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> saveLogEvent = new SingleLiveEvent<>();

    public OfficeHallViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public OfficeHallViewModel(@NonNull @NotNull Application application, OfficeHallModel model) {
        super(application, model);
    }

    /**
     * The callback receives CityList.class along with cityListEvent, so the response is tied to
     * the list type the event carries.
     */
    public void loadCityList() {
        OfficeHallModel model = getModel();
        SingleLiveEvent<List<CityList>> event = cityListEvent;
        if (model.viewModel != null) {
            ((GetRequest) OkGo.get("https://portal.example:9190/app/data/getCityUrl")
                    .tag(((BaseViewModel) model.viewModel).requestTag))
                    .execute(new CityListCallback(model, model.viewModel, "城市列表", CityList.class, event));
        }
    }

    /**
     * Reads the id number and token result from UserSession and the app version name before the
     * null check. It then posts them, together with message, as form parameters.
     */
    public void saveErrorLog(String message) {
        OfficeHallModel model = getModel();
        String idNumber = UserSession.getIdNumber();
        String tokenResult = UserSession.getTokenResult();
        String version = AppUtils.getVersionName(getApplication());
        SingleLiveEvent<Void> event = saveLogEvent;
        if (model.viewModel != null) {
            // Five entries fit within the initial capacity of 16 without a resize.
            HashMap map = new HashMap<>(16);
            map.put("idNumber", idNumber);
            map.put("diviceType", "android");
            map.put("version", version);
            map.put("tokenResult", tokenResult);
            map.put("message", message);
            ((PostRequest) ((PostRequest) RequestFactory.postWithParams("https://portal.example:9190/mobile/front/saveAppLog",
                    map).tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                    .execute(new OfficeHallCallback(model, model.viewModel, "保存错误日志", event));
        }
    }
}
