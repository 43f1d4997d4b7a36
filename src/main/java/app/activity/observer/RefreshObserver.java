/*
 * LiveData observer that reloads the activity by calling initData whenever a string is emitted;
 * the string itself is never read.
 */
package app.activity.observer;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

public class RefreshObserver implements Observer<String> {
    public final AfActivity activity;

    public RefreshObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String s) {
        activity.initData();
    }
}
