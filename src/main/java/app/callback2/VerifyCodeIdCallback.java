/*
 * Reads the id field from a successful response body and posts it as a string to an optional
 * event. No error override exists, so errors post nothing from here.
 */
package app.callback2;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.model.VerifyCodeModel;
import com.lzy.okgo.model.Response;

public class VerifyCodeIdCallback extends BaseCallback {

    public final SingleLiveEvent event;

    public VerifyCodeIdCallback(VerifyCodeModel model,
                                ViewModelOwner owner,
                                String loadingText,
                                SingleLiveEvent event) {
        super(owner, loadingText);
        this.event = event;
    }

    /**
     * Left empty; the onSuccess override below reads the raw body.
     */
    @Override
    public void onSuccessText(String response) {
    }

    @Override
    public void onSuccess(Response<String> response) {
        // getString returns null if id is absent, which observers then receive.
        JSONObject object = JSON.parseObject(response.body());
        if (event != null) event.postValue(object.getString("id"));
    }
}
