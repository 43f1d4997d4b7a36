/*
 * Reads CANONICAL_NAME, BUNDLE and CODE from the map payload, then calls the fragment's
 * no-argument onNavigateForResult.
 */
package app.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfDialogFragment;

import java.util.Map;

public class NavigateForResultObserver implements Observer {
    public final AfDialogFragment fragment;

    public NavigateForResultObserver(AfDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // The payload must be a Map; any other type throws ClassCastException here, and null
        // throws on the first lookup.
        Map<String, Object> map = (Map<String, Object>) o;
        String canonicalName = (String) map.get("CANONICAL_NAME");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        // CODE must be present, because unboxing a missing value throws before onNavigateForResult
        // runs.
        int requestCode = (int) map.get("CODE");
        fragment.onNavigateForResult();
    }
}
