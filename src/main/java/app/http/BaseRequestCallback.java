/*
 * Routes replies through three layers: onRequestSuccess goes to onSuccessText, which by default
 * calls onJsonResponse, while onRequestFailure goes to BaseCallback's onFailure. Subclasses
 * override whichever layer they need.
 */
package app.http;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

/**
 * BaseCallback for subclasses that judge the reply themselves and report it through
 * onRequestSuccess / onRequestFailure. A success reaches onSuccessText, which by default hands
 * the reply to onJsonResponse.
 */
public abstract class BaseRequestCallback extends BaseCallback {

    public BaseRequestCallback(ViewModelOwner owner, String tag, String loadingText, int mode, String errorText) {
        super(owner, tag, loadingText, mode, errorText);
    }

    public void onRequestSuccess(String json) {
        // The raw reply passes through unchanged, so any override of onSuccessText decides what
        // onJsonResponse receives.
        onSuccessText(json);
    }

    public void onRequestFailure(String json) {
        onFailure(json);
    }

    @Override
    public void onSuccessText(String s) {
        onJsonResponse(s);
    }

    /**
     * Empty by default, so a success is silently dropped unless a subclass overrides this or
     * onSuccessText.
     */
    public void onJsonResponse(String json) {
    }
}
