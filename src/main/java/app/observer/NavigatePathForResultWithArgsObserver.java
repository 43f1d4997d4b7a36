/*
 * Unpacks a map into an activity path, an optional bundle and a request code, and hands all three
 * to the fragment's onNavigatePathForResult.
 */
package app.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfFragment;

import java.util.Map;

public class NavigatePathForResultWithArgsObserver implements Observer {
    public final AfFragment fragment;

    public NavigatePathForResultWithArgsObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Map<String, Object> map = (Map<String, Object>) o;
        String activityCanonicalName = (String) map.get("ACTIVITY_PATH");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        // A missing CODE throws during unboxing; the path and bundle are passed through even when
        // null.
        int requestCode = (int) map.get("CODE");
        fragment.onNavigatePathForResult(activityCanonicalName, bundle, requestCode);
    }
}
