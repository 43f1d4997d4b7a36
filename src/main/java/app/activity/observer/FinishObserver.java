/*
 * LiveData observer that finishes the wrapped activity each time an event is emitted, ignoring the
 * Void payload.
 */
package app.activity.observer;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

public class FinishObserver implements Observer<Void> {
    public final AfActivity activity;

    public FinishObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Void aVoid) {
        activity.finish();
    }
}
