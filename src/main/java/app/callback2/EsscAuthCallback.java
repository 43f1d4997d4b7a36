/*
 * Extracts the string entity field from a successful JSON response and posts it to an optional
 * event. Failures are not overridden here, so they are handled only by the base class.
 */
package app.callback2;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.model.EsscAuthModel;

public class EsscAuthCallback extends BaseCallback {

    public final SingleLiveEvent event;

    public EsscAuthCallback(EsscAuthModel model,
                            ViewModelOwner owner,
                            String loadingText,
                            SingleLiveEvent event) {
        super(owner, loadingText);
        this.event = event;
    }

    @Override
    public void onSuccessText(String s) {
        JSONObject obj = JSON.parseObject(s);
        // fastjson's getString yields null when entity is absent, so observers can receive null on
        // success.
        String entity = obj.getString("entity");
        if (event != null) event.postValue(entity);
    }
}
