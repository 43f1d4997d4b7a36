/*
 * Reports the outcome of sending a verification code to an optional event as a status string: "0"
 * on success, "-1" on error, "-2" on failure.
 */
package app.callback2;

import app.toast.ToastUtils;
import app.mvvm.ViewModelOwner;
import app.support.JsonResponseCallback;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.VerifyCodeModel;
import com.lzy.okgo.model.Response;

public class VerifyCodeSendCallback extends JsonResponseCallback {

    public final SingleLiveEvent event;

    public VerifyCodeSendCallback(VerifyCodeModel model,
                                  ViewModelOwner owner,
                                  String loadingText,
                                  String loadingTag,
                                  int codePosition,
                                  String successPrefix,
                                  SingleLiveEvent event) {
        super(owner, loadingText, loadingTag, codePosition, successPrefix);
        this.event = event;
    }

    @Override
    public void onSuccessText(String s) {
        // Only success shows a toast, and it does so before the status is posted.
        ToastUtils.show("发送成功", false);
        if (event != null) event.postValue("0");
    }

    @Override
    public void onError(Response<String> response) {
        // Base error handling runs first, then the error status is posted.
        super.onError(response);
        if (event != null) event.postValue("-1");
    }

    @Override
    public void onFailure(String s) {
        // super.onFailure is not called here, so a failure posts only the status.
        if (event != null) event.postValue("-2");
    }
}
