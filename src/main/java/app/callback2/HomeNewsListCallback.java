/*
 * Turns a successful response body into HomeNewsList rows via AppUtils.parseRows and posts them to
 * an optional event.
 */
package app.callback2;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;
import com.zenraren.cms.hnsrst.model.HomeNewsModel;
import com.lzy.okgo.model.Response;

public class HomeNewsListCallback extends BaseCallback {

    public final SingleLiveEvent event;

    public HomeNewsListCallback(HomeNewsModel model,
                                ViewModelOwner owner,
                                String loadingText,
                                SingleLiveEvent event) {
        super(owner, loadingText);
        this.event = event;
    }

    /**
     * Kept empty; the onSuccess override below does the parsing.
     */
    @Override
    public void onSuccessText(String response) {
    }

    /**
     * There is no onError override in this class, so an error posts nothing to event from here,
     * unlike the category callbacks.
     */
    @Override
    public void onSuccess(Response<String> response) {

        if (event != null)
            event.postValue(AppUtils.parseRows(response.body(), HomeNewsList.class));
    }
}
