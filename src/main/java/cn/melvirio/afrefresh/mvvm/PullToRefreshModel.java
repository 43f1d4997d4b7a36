/*
 * Sends one GET through OkGo for the owning view model and reports the result on a single-event
 * LiveData. The request carries the owner's requestTag. Success posts the raw body, and failure
 * posts what JsonUtils.formatError makes of the exception message. With a null result the request
 * is still sent, but its outcome is dropped.
 */
package cn.melvirio.afrefresh.mvvm;

import app.json.JsonUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afui.titlebar.TitleBarModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Map;

/**
 * Model of a pull-to-refresh list: loads one page with a GET and posts the reply body to result.
 * A request that gets no reply posts a failure reply (JsonUtils.formatError). Nothing is sent
 * while no view model owns the model.
 */
public class PullToRefreshModel extends TitleBarModel {

    public void request(String url, Map<String, String> params, Map<String, String> headers, SingleLiveEvent<String> result) {
        // With no owner there is no request tag, so nothing is sent and result is never posted.
        if (viewModel == null) return;
        // A null url becomes an empty string; the owner must be a BaseViewModel or the cast
        // throws.
        GetRequest<String> request = OkGo.<String>get(url == null ? "" : url).tag(((BaseViewModel) viewModel).requestTag);
        if (params != null) request.params(params);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.headers(header.getKey(), header.getValue());
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // postValue may be called from any thread; observers receive the value on the main
                // thread.
                if (result != null) result.postValue(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Throwable exception = response.getException();
                // A missing exception gives "onError"; an exception without a message gives "null"
                // through String.valueOf.
                String message = exception == null ? "onError" : String.valueOf(exception.getMessage());
                if (result != null) result.postValue(JsonUtils.formatError(message));
            }
        });
    }
}
