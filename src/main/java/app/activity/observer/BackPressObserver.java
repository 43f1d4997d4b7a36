/*
 * LiveData observer that turns each emitted event into a back press on the wrapped activity,
 * ignoring the Void payload.
 */
package app.activity.observer;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

public class BackPressObserver implements Observer<Void> {
    public final AfActivity activity;

    public BackPressObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Void aVoid) {
        activity.onBackPressed();
    }
}
