package app.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfFragment;

import java.util.Map;

public class NavigatePathWithArgsObserver implements Observer {
    public final AfFragment fragment;

    public NavigatePathWithArgsObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Map<String, Object> map = (Map<String, Object>) o;
        // ACTIVITY_PATH and BUNDLE may be absent, and then reach onNavigatePath as null. o itself
        // must be non-null.
        String activityCanonicalName = (String) map.get("ACTIVITY_PATH");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        fragment.onNavigatePath(activityCanonicalName, bundle);
    }
}
