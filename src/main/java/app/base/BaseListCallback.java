/*
 * Mode is 0 from the two-argument constructor, so there is no loading dialog and no toast.
 * onListLoaded receives null when the entity array is missing or unreadable, and failed replies go
 * to the empty onFailure.
 */
package app.base;

import app.mvvm.ViewModelOwner;

import java.util.List;

/**
 * BaseCallback that hands the entity array of a successful reply, as a list of clazz, to
 * onListLoaded.
 */
public abstract class BaseListCallback<T> extends BaseCallback {

    public final Class<T> clazz;

    public BaseListCallback(ViewModelOwner owner, String tag, Class<T> clazz) {
        super(owner, tag);
        this.clazz = clazz;
    }

    public abstract void onListLoaded(List<T> list);

    @Override
    public void onSuccessText(String s) {
        onListLoaded(parseEntityList(s, clazz));
    }
}
