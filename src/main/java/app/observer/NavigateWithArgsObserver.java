/*
 * Unpacks a navigation map into a target class name and an optional bundle, and hands both to the
 * fragment's onNavigateTo.
 */
package app.observer;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfFragment;

import java.util.Map;

public class NavigateWithArgsObserver implements Observer {
    public final AfFragment fragment;

    public NavigateWithArgsObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // A null payload throws on the first lookup; missing keys simply pass null on to
        // onNavigateTo.
        Map<String, Object> map = (Map<String, Object>) o;
        String canonicalName = (String) map.get("CANONICAL_NAME");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        fragment.onNavigateTo(canonicalName, bundle);
    }
}
