/*
 * Holds one activity, fixed at construction. The Void payload suits events such as the
 * hide-loading event, to which BaseCallback.onFinish posts null, so nothing in the value is
 * needed.
 */
package app.activity.observer;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

/**
 * Closes the activity's loading dialog on every emission. The payload is ignored.
 */
public class HideLoadingObserver implements Observer<Void> {
    public final AfActivity activity;

    public HideLoadingObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void aVoid) {
        activity.closeLoadingDialog();
    }
}
