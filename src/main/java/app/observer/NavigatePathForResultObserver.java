/*
 * Reads ACTIVITY_PATH, BUNDLE and CODE from the map payload, then calls the fragment's no-argument
 * onNavigatePathForResult.
 */
package app.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfDialogFragment;

import java.util.Map;

public class NavigatePathForResultObserver implements Observer {
    public final AfDialogFragment fragment;

    public NavigatePathForResultObserver(AfDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // Only a Map payload works: any other type fails this cast, and null fails on the first
        // lookup.
        Map<String, Object> map = (Map<String, Object>) o;
        String activityCanonicalName = (String) map.get("ACTIVITY_PATH");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        // CODE must be present. Unboxing a missing value throws, and onNavigatePathForResult is
        // never reached.
        int requestCode = (int) map.get("CODE");
        fragment.onNavigatePathForResult();
    }
}
