/*
 * LiveData observer that starts an activity for a result from a Class, Bundle and request code
 * carried in a Map, via startActivityWithBundle.
 */
package app.activity.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

import java.util.Map;

public class StartActivityForResultObserver implements Observer {
    public final AfActivity activity;

    public StartActivityForResultObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        Map map = (Map)value;
        Class<?> CLASS = ((Class<?>) map.get("CLASS"));
        Bundle BUNDLE = ((Bundle) map.get("BUNDLE"));
        // The cast unboxes an Integer, so an absent CODE throws NullPointerException before
        // anything starts.
        int CODE = ((int) map.get("CODE"));
        activity.startActivityWithBundle(CLASS, BUNDLE, CODE);

    }
}
