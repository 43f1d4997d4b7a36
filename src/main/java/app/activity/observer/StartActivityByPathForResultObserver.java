/*
 * LiveData observer that starts an activity for a result by path, reading ACTIVITY_PATH, BUNDLE
 * and CODE from a Map and passing them to onEventReceiveForResult.
 */
package app.activity.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

import java.util.Map;

public class StartActivityByPathForResultObserver implements Observer {
    public final AfActivity activity;

    public StartActivityByPathForResultObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        Map map = (Map)value;
        String ACTIVITY_PATH = ((String) map.get("ACTIVITY_PATH"));
        Bundle BUNDLE = ((Bundle) map.get("BUNDLE"));
        // CODE is unboxed from Integer, so the Map must contain it; BUNDLE may be absent and is
        // then null.
        int CODE = ((int) map.get("CODE"));
        activity.onEventReceiveForResult(ACTIVITY_PATH, BUNDLE, CODE);
    }
}
