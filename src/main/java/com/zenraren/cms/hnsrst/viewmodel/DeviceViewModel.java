/*
 * Makes the device-related network calls for a web-based screen: it refreshes the OAuth token from
 * a refresh code and unbinds the device for an ID number. Both requests are tagged with the
 * requestTag of the model's viewModel, which groups them under that tag, and the callback classes
 * deliver results to the view through userInfoEvent and unbindEvent.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.log.AppLogger;
import app.lib.net.callback.RequestFactory;

import android.app.Application;

import androidx.annotation.NonNull;

import app.callback2.DeviceClearCallback;
import app.callback2.TokenRefreshCallback;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.UserInfoData;
import com.zenraren.cms.hnsrst.model.DeviceModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class DeviceViewModel<M extends DeviceModel> extends WebViewModel<M> {


    public SingleLiveEvent<UserInfoData> userInfoEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> unbindEvent = new SingleLiveEvent<>();

    /**
     * The refresh code is appended to the query string without encoding. NO_CACHE makes every call
     * go to the network, and TokenRefreshCallback posts the result to userInfoEvent.
     */
    public void refreshToken(String refreshCode){
        DeviceModel model = getModel();
        // Without model.viewModel there is neither a tag nor a callback target, so the call is
        // skipped and no event fires.
        if (model.viewModel != null) {
            AppLogger.log(3, "Token刷新", "掉接口开始");
            ((GetRequest) ((GetRequest) OkGo.get("https://api.portal.example:9190/uaa/oauth/token?grant_type=refresh_token&refresh_token="
                    + refreshCode).tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                    .execute(new TokenRefreshCallback(model, model.viewModel, userInfoEvent));
        }
    }

    public void unbindDevice(String idNumber){
        DeviceModel model = getModel();
        if (model.viewModel != null) {
            // The capacity of 16 is only the initial map size. The body carries just idNumber and
            // is sent through RequestFactory.post, and DeviceClearCallback signals unbindEvent.
            HashMap map = new HashMap<>(16);
            map.put("idNumber", idNumber);
            ((PostRequest) RequestFactory.post("https://api.portal.example:9190/app/data/saveDeviceUnBind", map)
                    .tag(((BaseViewModel) model.viewModel).requestTag))
                    .execute(new DeviceClearCallback(model, model.viewModel, "解绑设备", unbindEvent));
        }
    }



    public DeviceViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public DeviceViewModel(@NonNull @NotNull Application application, M model) {
        super(application, model);
    }

}
