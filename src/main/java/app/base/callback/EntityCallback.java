/*
 * onFailed is the subclass hook for a failed reply, reached through onFailure, and it is empty by
 * default. The three-argument constructor sets mode 0. The five-argument one takes mode and
 * loadingText but leaves errorText null, so a network-error toast shows DEFAULT_ERROR_TEXT.
 * onEntity receives null for a missing or unparsable entity.
 */
package app.base.callback;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

/**
 * BaseCallback that hands the entity of a successful reply, parsed as clazz, to onEntity, and a
 * failed reply to onFailed.
 */
public abstract class EntityCallback extends BaseCallback {

    public final Class clazz;

    public EntityCallback(ViewModelOwner owner, String tag, Class clazz) {
        super(owner, tag);
        this.clazz = clazz;
    }

    public EntityCallback(ViewModelOwner owner, String tag, String loadingText, int mode, Class clazz) {
        super(owner, tag, loadingText, mode, null);
        this.clazz = clazz;
    }

    public abstract void onEntity(Object data);

    public void onFailed(String s) {
    }

    @Override
    public void onSuccessText(String s) {
        onEntity(parseEntity(s, clazz));
    }

    @Override
    public void onFailure(String s) {
        onFailed(s);
    }
}
