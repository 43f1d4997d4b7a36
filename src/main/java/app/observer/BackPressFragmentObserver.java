/*
 * Triggers the hosting activity's back-press handling on each change and ignores the value. The
 * fragment must be attached, because getActivity is dereferenced without a check.
 */
package app.observer;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfFragment;

public class BackPressFragmentObserver implements Observer {
    public final AfFragment fragment;

    public BackPressFragmentObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        fragment.getActivity().onBackPressed();
    }
}
