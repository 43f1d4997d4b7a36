/*
 * Pulls loginUrl from the nested entity and respcontent objects of a successful response and posts
 * it to an optional result event. An empty string stands for a failed call or any unreadable body.
 */
package app.callback2;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.model.ThirdLoginModel;

public class ThirdLoginUrlCallback extends BaseCallback {

    public final SingleLiveEvent result;

    public ThirdLoginUrlCallback(ThirdLoginModel model,
                                 ViewModelOwner owner,
                                 String loadingText,
                                 String loadingTag,
                                 SingleLiveEvent result) {
        super(owner, loadingText, loadingTag);
        this.result = result;
    }

    @Override
    public void onSuccessText(String s) {
        String url = "";
        try {
            JSONObject obj = JSON.parseObject(s);
            // If entity or respcontent is missing, getJSONObject returns null and the next call
            // throws, which the catch turns into an empty URL; for example {"entity":{}} yields an
            // empty string.
            url = obj.getJSONObject("entity")
                    .getJSONObject("respcontent")
                    .getString("loginUrl");
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        if (result != null) result.postValue(url);
    }

    @Override
    public void onFailure(String s) {
        if (result != null) result.postValue("");
    }
}
