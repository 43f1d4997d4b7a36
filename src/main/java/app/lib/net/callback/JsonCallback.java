/*
 * Subclasses implement handleData and may override onErrorMessage, whose default drops the
 * message. The text of a failed reply goes through message() first, unlike in LoadingCallback,
 * which passes it on unchanged.
 */
package app.lib.net.callback;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import com.lzy.okgo.model.Response;

/**
 * BaseCallback that hands the entity of a successful reply, parsed as clazz, to handleData, and
 * the message of a failed reply or of a request with no reply to onErrorMessage.
 */
public abstract class JsonCallback<T> extends BaseCallback {

    public final Class<T> clazz;

    public JsonCallback(ViewModelOwner owner, String tag, String loadingText, Class<T> clazz) {
        super(owner, tag, loadingText);
        this.clazz = clazz;
    }

    public abstract void handleData(T data);

    public void onErrorMessage(String message) {
    }

    @Override
    public void onSuccessText(String s) {
        handleData(parseEntity(s, clazz));
    }

    @Override
    public void onFailure(String s) {
        onErrorMessage(message(s));
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // errorText is read only after super.onError has run, and a null value becomes
        // DEFAULT_ERROR_TEXT, so onErrorMessage never gets null from here.
        onErrorMessage(errorText == null ? DEFAULT_ERROR_TEXT : errorText);
    }
}
