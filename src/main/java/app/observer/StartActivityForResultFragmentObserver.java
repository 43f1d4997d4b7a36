/*
 * Launches an activity from a map payload. CLASS names the target, BUNDLE supplies optional extras
 * and CODE is the request code. The launch goes through the fragment, so the fragment receives the
 * result.
 */
package app.observer;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfFragment;

import java.util.Map;
import java.util.Objects;

/**
 * Only the fragment reference is kept; the activity used for the intent is looked up on each
 * change.
 */
public class StartActivityForResultFragmentObserver implements Observer {
    public final AfFragment fragment;

    public StartActivityForResultFragmentObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Map<String, Object> map = (Map<String, Object>) o;
        Class<?> cls = (Class<?>) map.get("CLASS");
        Bundle bundle = (Bundle) map.get("BUNDLE");
        // A missing CODE throws during unboxing, before any intent is built.
        int requestCode = (int) map.get("CODE");
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
