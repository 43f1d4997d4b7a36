/*
 * Overriding onSuccess skips BaseCallback's logging, success check and failure toast, so
 * onRawResponse also receives error replies. Mode is 0 from the two-argument constructor, so there
 * is no loading dialog and a network error shows no toast.
 */
package app.base.callback;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import com.lzy.okgo.model.Response;

/**
 * BaseCallback that hands every reply body to onRawResponse, whatever its code.
 */
public abstract class RawCallback extends BaseCallback {

    public RawCallback(ViewModelOwner owner, String tag) {
        super(owner, tag);
    }

    public abstract void onRawResponse(String s);

    @Override
    public void onSuccess(Response<String> response) {
        onRawResponse(response.body());
    }

    @Override
    public void onSuccessText(String s) {
        onRawResponse(s);
    }
}
