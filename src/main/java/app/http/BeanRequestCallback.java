/*
 * Typed callback in which every success body is parsed with fastjson into clazz and then delivered
 * to onParsed, whether or not parsing worked.
 */
package app.http;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;

/**
 * BaseCallback that parses the whole reply body as clazz and hands it to onParsed (null when it
 * can't be parsed).
 */
public abstract class BeanRequestCallback<T> extends BaseCallback {

    /**
     * The target type of the parse; generics are erased at runtime, so the class object is needed
     * here.
     */
    public final Class<T> clazz;

    public BeanRequestCallback(ViewModelOwner owner, String tag, String loadingText, int mode, String errorText, Class<T> clazz) {
        super(owner, tag, loadingText, mode, errorText);
        this.clazz = clazz;
    }

    public abstract void onParsed(T bean);

    @Override
    public void onSuccess(Response<String> response) {
        // Overrides BaseCallback's onSuccess without calling super, so only the body text goes on
        // to onSuccessText.
        onSuccessText(response.body());
    }

    @Override
    public void onSuccessText(String s) {
        T bean;
        try {
            bean = JSON.parseObject(s, clazz);
        } catch (Exception e) {
            // Malformed or mismatched JSON gives null instead of an exception, so every onParsed
            // must handle a null bean.
            bean = null;
        }
        onParsed(bean);
    }
}
