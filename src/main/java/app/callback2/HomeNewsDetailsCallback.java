/*
 * Delivers one HomeNewsDetails object to an optional event along two routes: onDataLoaded casts an
 * object it is given, while onSuccess decodes the raw body itself with fastjson. Errors post null
 * after the base error handling.
 */
package app.callback2;

import app.base.BaseDataCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsDetails;
import com.zenraren.cms.hnsrst.model.HomeNewsDetailsModel;
import com.lzy.okgo.model.Response;

public class HomeNewsDetailsCallback extends BaseDataCallback {

    public final SingleLiveEvent event;

    public HomeNewsDetailsCallback(HomeNewsDetailsModel model,
                                   ViewModelOwner owner,
                                   String loadingText,
                                   Class clazz,
                                   SingleLiveEvent event) {
        super(owner, loadingText, clazz);
        this.event = event;
    }

    @Override
    public void onDataLoaded(Object obj) {
        HomeNewsDetails details = (HomeNewsDetails) obj;
        if (event != null) event.postValue(details);
    }

    @Override
    public void onSuccess(Response response) {
        // Response is a raw type here, so body() is cast to String before fastjson maps it onto
        // HomeNewsDetails.
        HomeNewsDetails details = JSON.parseObject((String) response.body(), HomeNewsDetails.class);
        if (event != null) event.postValue(details);
    }

    @Override
    public void onError(Response response) {
        // Base handling runs first; null then tells observers no details arrived.
        super.onError(response);
        if (event != null) event.postValue(null);
    }
}
