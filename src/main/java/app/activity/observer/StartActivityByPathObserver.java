/*
 * LiveData observer that starts an activity by path, taking ACTIVITY_PATH and BUNDLE from a Map
 * payload and passing both to onEventReceive.
 */
package app.activity.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

import java.util.Map;

public class StartActivityByPathObserver implements Observer {
    public final AfActivity activity;

    public StartActivityByPathObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Missing keys come through as null rather than failing here.
        Map map = (Map)value;
        String ACTIVITY_PATH = ((String) map.get("ACTIVITY_PATH"));
        Bundle BUNDLE = ((Bundle) map.get("BUNDLE"));
        activity.onEventReceive(ACTIVITY_PATH, BUNDLE);
    }
}
