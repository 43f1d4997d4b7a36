/*
 * LiveData observer that starts an activity for a result by class name, reading CANONICAL_NAME,
 * BUNDLE and CODE from a Map payload and passing them to onEventStartForResult.
 */
package app.activity.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

import java.util.Map;

public class StartActivityByNameForResultObserver implements Observer {
    public final AfActivity activity;

    public StartActivityByNameForResultObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        Map map = (Map)value;
        String CANONICAL_NAME = ((String) map.get("CANONICAL_NAME"));
        Bundle BUNDLE = ((Bundle) map.get("BUNDLE"));
        // CODE is unboxed from Integer and throws if absent, while a missing BUNDLE simply arrives
        // as null.
        int CODE = ((int) map.get("CODE"));
        activity.onEventStartForResult(CANONICAL_NAME, BUNDLE, CODE);
    }
}
