/*
 * Closes the shared loading dialog on any change and ignores the value. The fragment is only
 * null-checked, and the dialog is dismissed whichever screen opened it.
 */
package app.observer;

import androidx.lifecycle.Observer;

import app.dialog.LoadingDialog;
import cn.melvirio.afbase.fragment.AfDialogFragment;

import java.util.Objects;

public class ProgressHideObserver implements Observer {
    public final AfDialogFragment fragment;

    public ProgressHideObserver(AfDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Objects.requireNonNull(fragment);
        LoadingDialog.getInstance().dismissProgress();
    }
}
