/*
 * Posts the integer entity field of a successful response to an optional event, and 0 on failure.
 */
package app.callback2;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.model.UserInfoModel;

public class UserInfoCountCallback extends BaseCallback {

    public final SingleLiveEvent event;

    public UserInfoCountCallback(UserInfoModel model,
                                 ViewModelOwner owner,
                                 String loadingText,
                                 SingleLiveEvent event) {
        super(owner, loadingText);
        this.event = event;
    }

    @Override
    public void onSuccessText(String s) {
        // fastjson's getIntValue returns 0 when entity is absent, so a missing count and a failure
        // both reach observers as 0.
        if (event != null) event.postValue(JSON.parseObject(s).getIntValue("entity"));
    }

    @Override
    public void onFailure(String s) {
        if (event != null) event.postValue(0);
    }
}
