/*
 * LiveData observer that starts an activity by its class name, taking CANONICAL_NAME and BUNDLE
 * from a Map payload and passing both to onEventStart.
 */
package app.activity.observer;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

import java.util.Map;

public class StartActivityByNameObserver implements Observer {
    public final AfActivity activity;

    public StartActivityByNameObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object value) {
        // Keys absent from the Map come back from get as null and are passed on unchanged.
        Map map = (Map)value;
        String CANONICAL_NAME = ((String) map.get("CANONICAL_NAME"));
        Bundle BUNDLE = ((Bundle) map.get("BUNDLE"));
        activity.onEventStart(CANONICAL_NAME, BUNDLE);
    }
}
