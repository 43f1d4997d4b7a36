/*
 * Each CharSequence emitted, such as the loadingText that BaseCallback.onStart posts, becomes the
 * progress text of the dialog from LoadingDialog.getInstance(), so every screen shares one dialog
 * object.
 */
package app.activity.observer;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

import app.dialog.LoadingDialog;

import java.util.Objects;

/**
 * Shows the received text in the shared LoadingDialog's progress display.
 */
public class ShowLoadingObserver implements Observer<CharSequence> {
    public final AfActivity activity;
    public ShowLoadingObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(CharSequence s) {
        // Throws NullPointerException right away if the activity is null.
        LoadingDialog.getInstance().showProgress(Objects.requireNonNull(activity),s);
    }
}
