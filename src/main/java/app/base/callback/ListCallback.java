/*
 * The three-argument constructor sets mode 0, while the four-argument one adds a loading text
 * together with both SHOW_LOADING and SHOW_TOAST. onSuccessText goes through parseResponse, so a
 * subclass can override that single step to parse differently and still end in onList.
 */
package app.base.callback;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import java.util.List;

/**
 * BaseCallback that reads the entity array of a successful reply as a list of clazz and hands it
 * to onList.
 */
public abstract class ListCallback<T> extends BaseCallback {

    public final Class<T> clazz;

    public ListCallback(ViewModelOwner owner, String tag, Class<T> clazz) {
        super(owner, tag);
        this.clazz = clazz;
    }

    public ListCallback(ViewModelOwner owner, String tag, String loadingText, Class<T> clazz) {
        super(owner, tag, loadingText);
        this.clazz = clazz;
    }

    public abstract void onList(List<T> list);

    public void parseResponse(String s) {
        onList(parseEntityList(s, clazz));
    }

    @Override
    public void onSuccessText(String s) {
        parseResponse(s);
    }
}
