/*
 * Decides whether a JSON response body means success, then passes the raw body to onRequestSuccess
 * or onRequestFailure. Success is read from the first of these keys that is present: code equal to
 * 0, result true, success true, or status equal to 200. On failure, the first non-empty text among
 * message, msg, error_description and exceptionMessage is shown as a toast before onRequestFailure
 * runs.
 */
package app.support;

import android.text.TextUtils;

import app.mvvm.ViewModelOwner;
import app.http.BaseRequestCallback;
import app.log.AppLogger;
import app.toast.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

public abstract class JsonResponseCallback extends BaseRequestCallback {

    public JsonResponseCallback(ViewModelOwner viewModelOwner, String url, String remark, int method, String error) {
        super(viewModelOwner, url, remark, method, error);
    }

    @Override
    public void onSuccess(Response<String> response) {
        String json = response.body();
        AppLogger.log(3, tag, json);
        JSONObject result = JSON.parseObject(json);
        boolean isSuccess = false;
        // When parsing yields null, isSuccess stays false and the response is treated as a failure
        // with no toast.
        if (result != null) {
            Integer code = result.getInteger("code");
            // The first key present decides alone: a body with code 1 and status 200 fails because
            // code is checked first.
            if (code != null) {
                isSuccess = result.getIntValue("code") == 0;
            } else {
                Boolean success = result.getBoolean("result");
                if (success != null) {
                    isSuccess = result.getBooleanValue("result");
                } else {
                    Boolean ok = result.getBoolean("success");
                    if (ok != null) {
                        isSuccess = result.getBooleanValue("success");
                    } else {
                        Integer status = result.getInteger("status");
                        if (status != null) {
                            isSuccess = result.getIntValue("status") == 200;
                        }
                    }
                }
            }
        }
        if (isSuccess) {
            onRequestSuccess(json);
        } else {
            String message = "";
            if (result != null) {
                message = result.getString("message");
                if (TextUtils.isEmpty(message)) {
                    message = result.getString("msg");
                    if (TextUtils.isEmpty(message)) {
                        message = result.getString("error_description");
                        if (TextUtils.isEmpty(message)) {
                            message = result.getString("exceptionMessage");
                            if (TextUtils.isEmpty(message)) {
                                // Turns a null from the last lookup into an empty string, so
                                // message is never null after this chain.
                                message = "";
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message, false);
            }
            onRequestFailure(json);
        }
    }
}
