/*
 * Turns a successful response body into a list of HomeNewsCategory rows and posts it to an
 * optional event. An error posts an empty ArrayList instead, so observers get an empty list rather
 * than null in that case.
 */
package app.callback2;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsCategory;
import com.zenraren.cms.hnsrst.model.HomeNewsModel;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class HomeNewsCategoryListCallback extends BaseCallback {

    public final SingleLiveEvent event;

    public HomeNewsCategoryListCallback(HomeNewsModel model,
                                        ViewModelOwner owner,
                                        String loadingText,
                                        SingleLiveEvent event) {
        super(owner, loadingText);
        this.event = event;
    }

    /**
     * Kept empty; the onSuccess override below reads the raw body itself.
     */
    @Override
    public void onSuccessText(String response) {
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (event != null)
            event.postValue(AppUtils.parseRows(response.body(), HomeNewsCategory.class));
    }

    @Override
    public void onError(Response<String> response) {
        // Base error handling runs first, then the empty list reaches observers.
        super.onError(response);
        if (event != null) event.postValue(new ArrayList<>());
    }
}
