/*
 * Untyped request callback for callers that want the raw reply: the success text reaches
 * onSuccessData with no parsing. mode and errorText are only passed on to BaseCallback, and
 * onErrorMessage does nothing unless overridden.
 */
package app.lib.net.callback;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import com.lzy.okgo.model.Response;

/**
 * BaseCallback that hands a successful reply to onSuccessData; a failed reply goes to
 * onErrorMessage as it is, a request with no reply with errorText ("" when there is none).
 */
public abstract class LoadingCallback extends BaseCallback {

    public LoadingCallback(ViewModelOwner owner, String tag, String loadingText, int mode, String errorText) {
        super(owner, tag, loadingText, mode, errorText);
    }

    public abstract void onSuccessData(String s);

    public void onErrorMessage(String message) {
    }

    @Override
    public void onSuccessText(String s) {
        onSuccessData(s);
    }

    @Override
    public void onFailure(String s) {
        onErrorMessage(s);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // errorText is read after super.onError has run; null becomes the empty string, not a
        // default message.
        onErrorMessage(errorText == null ? "" : errorText);
    }
}
