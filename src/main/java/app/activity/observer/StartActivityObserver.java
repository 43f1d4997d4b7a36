/*
 * LiveData observer that builds an explicit Intent for the Class in a Map payload, copies in the
 * optional Bundle and starts it from the wrapped activity.
 */
package app.activity.observer;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

import java.util.Map;
import java.util.Objects;

public class StartActivityObserver implements Observer {

    public final AfActivity activity;

    public StartActivityObserver(AfActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(Object value) {
        Map map = (Map)value;
        Class<?> CLASS = ((Class<?>) map.get("CLASS"));
        Bundle BUNDLE = ((Bundle) map.get("BUNDLE"));
        // The activity is the Intent's context; requireNonNull fails fast if the observer was
        // built without one.
        Intent intent = new Intent(Objects.requireNonNull(activity), CLASS);
        // Extras are added only when a Bundle was supplied, so a payload without BUNDLE starts the
        // activity with none.
        if (BUNDLE != null) {
            intent.putExtras(BUNDLE);
        }
        this.activity.startActivity(intent);
    }
}
