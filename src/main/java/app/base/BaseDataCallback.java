/*
 * Mode is 0 from the two-argument constructor, so there is no loading dialog and no toast.
 * onDataLoaded receives null when the entity is missing or does not parse as clazz.
 */
package app.base;

import app.mvvm.ViewModelOwner;

/**
 * BaseCallback that hands the entity of a successful reply, parsed as clazz, to onDataLoaded.
 */
public abstract class BaseDataCallback extends BaseCallback {

    public final Class clazz;

    public BaseDataCallback(ViewModelOwner owner, String tag, Class clazz) {
        super(owner, tag);
        this.clazz = clazz;
    }

    public abstract void onDataLoaded(Object data);

    @Override
    public void onSuccessText(String s) {
        onDataLoaded(parseEntity(s, clazz));
    }
}
