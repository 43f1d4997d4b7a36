/*
 * Shows the shared loading dialog over the hosting activity, using the posted value as its
 * message. The value must be a CharSequence. A detached fragment yields a null context, which
 * showProgress ignores.
 */
package app.observer;

import androidx.lifecycle.Observer;

import app.dialog.LoadingDialog;
import cn.melvirio.afbase.fragment.AfFragment;

import java.util.Objects;

public class ProgressShowFragmentObserver implements Observer {
    public final AfFragment fragment;

    public ProgressShowFragmentObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Objects.requireNonNull(fragment);
        LoadingDialog.getInstance().showProgress(fragment.getActivity(), (CharSequence) o);
    }
}
