/*
 * Requests a footer URL of a given type from the server and hands the result to urlEvent through
 * HomeUrlCallback. A device id is added to the parameters when one can be found. An empty type
 * means no request is made at all.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.lib.net.callback.RequestFactory;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.callback2.HomeUrlCallback;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import com.zenraren.cms.hnsrst.bean.HomeUrl;
import com.zenraren.cms.hnsrst.model.WebModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class WebViewModel<M extends WebModel> extends TitleBarViewModel<M> {

    public SingleLiveEvent<String> urlEvent = new SingleLiveEvent<>();

    public WebViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public void requestFooterUrl(@NotNull String type, String mobileId) {
        if (!TextUtils.isEmpty(type)){
            // The parameters are only "type" and, when known, "mobileId".
            HashMap params = new HashMap<>(16);
            params.put("type",type);
            // A mobileId passed in by the caller takes priority. Only a null or empty one falls
            // back to the device id.
            if (TextUtils.isEmpty(mobileId)){
                mobileId = AppUtils.getDeviceId();
            }
            // If the device id is also empty, the key is left out entirely rather than sent empty.
            if (!TextUtils.isEmpty(mobileId)){
                params.put("mobileId",mobileId);
            }
            WebModel model = getModel();
            SingleLiveEvent<String> event = urlEvent;
            // Without an attached view model, no request is sent and urlEvent receives nothing.
            // Otherwise the request is tagged with the view model's requestTag and skips the
            // cache.
            if (model.viewModel != null) {
                ((PostRequest) ((PostRequest) RequestFactory.post("https://api.service.example:9190/app/data/getFooterUrl", params)
                        .tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                        .execute(new HomeUrlCallback(model, model.viewModel, "主页地址", HomeUrl.class, event));
            }
        }
    }

    public WebViewModel(@NonNull @NotNull Application application, M model) {
        super(application, model);
    }
}
