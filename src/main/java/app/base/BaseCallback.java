/*
 * The request library calls onStart before the reply hooks and onFinish after them. BaseCallback
 * turns these calls into the show and hide loading events of the owner's view model, a parse of
 * the reply, and the subclass hooks. mode is a bit set of SHOW_LOADING and SHOW_TOAST. The static
 * helpers each reparse the body on their own and answer null or false instead of throwing.
 */
package app.base;

import app.json.JsonUtils;
import app.log.AppLogger;
import app.mvvm.ViewModelOwner;
import app.toast.ToastUtils;

import android.text.TextUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * Request callback on the app's reply shape, whose keys JsonUtils holds (set in
 * MyApplication.initModules): a reply whose code is JsonUtils.successCode goes to onSuccessText,
 * any other reply to onFailure; a request that gets no reply goes to onError.
 * With SHOW_LOADING in mode the owner's screen shows loadingText while the request runs; with
 * SHOW_TOAST the server's message of a failed reply, or errorText when there is no reply, is
 * toasted.
 */
public abstract class BaseCallback extends StringCallback {

    /**
     * The flags combine with |. SHOW_LOADING | SHOW_TOAST is 3, which is what the three-argument
     * constructor passes.
     */
    public static final int SHOW_LOADING = 1;
    public static final int SHOW_TOAST = 2;
    public static final String DEFAULT_ERROR_TEXT = "网络异常，请稍后再试！";

    public final ViewModelOwner owner;
    //log title of the request
    public final String tag;
    public final String loadingText;
    public final int mode;
    public final String errorText;

    public BaseCallback(ViewModelOwner owner) {
        // Mode 0 means no loading dialog and no toasts, not even for network errors.
        this(owner, null, null, 0, null);
    }

    public BaseCallback(ViewModelOwner owner, String tag) {
        this(owner, tag, null, 0, null);
    }

    public BaseCallback(ViewModelOwner owner, String tag, String loadingText) {
        this(owner, tag, loadingText, SHOW_LOADING | SHOW_TOAST, null);
    }

    public BaseCallback(ViewModelOwner owner, String tag, String loadingText, int mode, String errorText) {
        this.owner = owner;
        this.tag = tag;
        this.loadingText = loadingText;
        this.mode = mode;
        this.errorText = errorText;
    }

    public abstract void onSuccessText(String s);

    public void onFailure(String s) {
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // showsLoading is checked in both onStart and onFinish, and all of its inputs are final
        // fields, so every show is matched by a hide.
        if (showsLoading()) {
            ((BaseViewModel) owner).getUIChangeEvents().getShowLoadingEvent().postValue(loadingText);
        }
    }

    @Override
    public void onFinish() {
        if (showsLoading()) {
            ((BaseViewModel) owner).getUIChangeEvents().getHideLoadingEvent().postValue(null);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        String body = response.body();
        AppLogger.log(3, tag, body);
        // A body that is not JSON, lacks the code key or carries another code counts as a failure.
        // For example, a plain-text error page reaches onFailure with no toast, because message
        // finds nothing to show.
        if (isSuccess(body)) {
            onSuccessText(body);
        } else {
            String message = message(body);
            if ((mode & SHOW_TOAST) != 0 && !TextUtils.isEmpty(message)) {
                ToastUtils.show(message, false);
            }
            onFailure(body);
        }
    }

    @Override
    public void onError(Response<String> response) {
        // response may be null here, so the exception is read only when a response exists, and the
        // log falls back to "error".
        Throwable exception = response == null ? null : response.getException();
        AppLogger.log(6, tag, exception == null ? "error" : String.valueOf(exception));
        // A request with no reply never reaches onFailure, so this toast, when enabled, is the
        // only sign the user gets.
        if ((mode & SHOW_TOAST) != 0) {
            ToastUtils.show(TextUtils.isEmpty(errorText) ? DEFAULT_ERROR_TEXT : errorText, false);
        }
    }

    public boolean showsLoading() {
        // The casts in onStart and onFinish need owner to be a BaseViewModel. An empty loadingText
        // also turns loading off even when the flag is set.
        return (mode & SHOW_LOADING) != 0 && !TextUtils.isEmpty(loadingText) && owner instanceof BaseViewModel;
    }

    /**
     * The reply as a JSON object, or null when it is none.
     */
    public static JSONObject parse(String body) {
        try {
            // Any exception from parsing, such as text that is not a JSON object, becomes null, so
            // callers need only a null check.
            return JSON.parseObject(body);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSuccess(String body) {
        JSONObject object = parse(body);
        // containsKey is checked first because getIntValue reads a missing key as 0, which would
        // otherwise match a successCode of 0.
        return object != null && object.containsKey(JsonUtils.codeKey)
                && object.getIntValue(JsonUtils.codeKey) == JsonUtils.successCode;
    }

    public static String message(String body) {
        JSONObject object = parse(body);
        return object == null ? null : object.getString(JsonUtils.msgKey);
    }

    /**
     * The reply's entity as clazz (a String entity stays as it is), or null.
     */
    public static <T> T parseEntity(String body, Class<T> clazz) {
        JSONObject object = parse(body);
        if (object == null || clazz == null) return null;
        // getString gives an object or array entity back as JSON text, which is then parsed into
        // clazz.
        String entity = object.getString(JsonUtils.entityKey);
        // The cast is unchecked. For String.class the raw entity text is returned without a second
        // parse.
        if (entity == null || clazz == String.class) return (T) entity;
        try {
            // An entity that does not fit clazz yields null, the same result as a missing entity.
            return JSON.parseObject(entity, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The reply's entity array as a list of clazz, or null.
     */
    public static <T> List<T> parseEntityList(String body, Class<T> clazz) {
        JSONObject object = parse(body);
        if (object == null || clazz == null) return null;
        String entity = object.getString(JsonUtils.entityKey);
        if (entity == null) return null;
        try {
            // An entity that is not an array makes parseArray throw, and the method returns null.
            return JSON.parseArray(entity, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
