/*
 * Reads ACTIVITY_PATH and BUNDLE from the map payload, then calls the fragment's no-argument
 * onNavigatePath.
 */
package app.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfDialogFragment;

import java.util.Map;

public class NavigatePathObserver implements Observer {
    public final AfDialogFragment fragment;

    public NavigatePathObserver(AfDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // A null payload throws on the next lookup, and a non-map payload throws at this cast.
        Map<String, Object> map = (Map<String, Object>) o;
        String activityCanonicalName = (String) map.get("ACTIVITY_PATH");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        fragment.onNavigatePath();
    }
}
