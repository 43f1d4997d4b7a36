/*
 * Handles a token refresh response. It logs the end of the call, decodes the body into
 * UserInfoData and posts it to an optional event only when the access token is non-empty. A
 * missing body, an empty token or an error posts null instead.
 */
package app.callback2;

import android.text.TextUtils;

import app.base.BaseCallback;
import app.log.AppLogger;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.bean.UserInfoData;
import com.zenraren.cms.hnsrst.model.DeviceModel;
import com.lzy.okgo.model.Response;

public class TokenRefreshCallback extends BaseCallback {

    public final SingleLiveEvent event;

    public TokenRefreshCallback(DeviceModel model,
                                ViewModelOwner owner,
                                SingleLiveEvent event) {
        super(owner);
        this.event = event;
    }

    @Override
    public void onSuccessText(String response) {
    }

    @Override
    public void onSuccess(Response<String> response) {

        AppLogger.log(3, "Token刷新", "成功——掉接口结束");

        // A null response or empty body is treated like a refresh without a token.
        if (response != null &&
            !TextUtils.isEmpty(response.body())) {

            UserInfoData userInfo = JSON.parseObject(response.body(), UserInfoData.class);

            // A body that parses but lacks access_token counts as a failed refresh; for example {}
            // leaves the token null, TextUtils.isEmpty returns true, and null is posted.
            boolean incorrect = TextUtils.isEmpty(userInfo.getAccess_token());

            if (incorrect) {

                if (event != null) event.postValue(null);

            } else {

                if (event != null) event.postValue(userInfo);
            }

        } else {
            if (event != null) event.postValue(null);
        }
    }

    @Override
    public void onError(Response<String> response) {

        // Logs the same tag as onSuccess, so both outcomes mark the end of the call.
        AppLogger.log(3, "Token刷新", "失败——掉接口结束");

        if (event != null) event.postValue(null);
    }
}
