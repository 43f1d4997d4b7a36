/*
 * Closes the shared loading dialog on any change and ignores the value. The fragment is only
 * null-checked, and the dialog is dismissed whichever screen opened it.
 */
package app.observer;

import androidx.lifecycle.Observer;

import app.dialog.LoadingDialog;
import cn.melvirio.afbase.fragment.AfFragment;

import java.util.Objects;

public class ProgressHideFragmentObserver implements Observer {
    public final AfFragment fragment;

    public ProgressHideFragmentObserver(AfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Objects.requireNonNull(fragment);
        LoadingDialog.getInstance().dismissProgress();
    }
}
