/*
 * Reads CANONICAL_NAME and BUNDLE from the map payload, then calls the fragment's no-argument
 * onNavigateTo.
 */
package app.observer;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfDialogFragment;

import java.util.Map;

public class NavigateObserver implements Observer {
    public final AfDialogFragment fragment;

    public NavigateObserver(AfDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // A null payload makes the first lookup throw, so the poster must always send a map.
        Map<String, Object> map = (Map<String, Object>) o;
        String canonicalName = (String) map.get("CANONICAL_NAME");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        fragment.onNavigateTo();
    }
}
