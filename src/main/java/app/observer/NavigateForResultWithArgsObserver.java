/*
 * Unpacks a navigation request map into a target name, an optional bundle and a request code, and
 * passes all three to the fragment's onNavigateForResult.
 */
package app.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfFragment;

import java.util.Map;

public class NavigateForResultWithArgsObserver implements Observer {
    public final AfFragment fragment;

    public NavigateForResultWithArgsObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Map<String, Object> map = (Map<String, Object>) o;
        String canonicalName = (String) map.get("CANONICAL_NAME");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        // Unboxing throws if CODE is missing, so the poster must always set it; the name and
        // bundle may be null.
        int requestCode = (int) map.get("CODE");
        fragment.onNavigateForResult(canonicalName, bundle, requestCode);
    }
}
