/*
 * Starts the activity class given under CLASS from the fragment and copies any BUNDLE into the
 * intent's extras. No result is requested.
 */
package app.observer;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfFragment;

import java.util.Map;
import java.util.Objects;

public class StartActivityFragmentObserver implements Observer {
    public final AfFragment fragment;

    public StartActivityFragmentObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Map<String, Object> map = (Map<String, Object>) o;
        Class<?> cls = (Class<?>) map.get("CLASS");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), cls);
        // Extras are copied only when a bundle was posted; without one the intent carries none.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivity(intent);
    }
}
