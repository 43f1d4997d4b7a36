/*
 * Finishes the hosting activity whenever the observed value changes and ignores the value. The
 * fragment must be attached, because getActivity is used without a null check.
 */
package app.observer;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfFragment;

public class FinishFragmentObserver implements Observer {
    public final AfFragment fragment;

    public FinishFragmentObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        fragment.getActivity().finish();
    }
}
