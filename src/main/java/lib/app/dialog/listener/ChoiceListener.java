/*
 * Turns a dialog's numeric result into one of two abstract calls; only which == 1 agrees, so any
 * other value, not just 0, disagrees.
 */
package lib.app.dialog.listener;

import app.listener.DialogResultCallback;

/**
 * Dialog callback for an agree/disagree choice: the confirm button (1) agrees, the cancel button
 * (0) disagrees.
 */
public abstract class ChoiceListener implements DialogResultCallback {

    public abstract void onAgree();

    public abstract void onDisagree();

    @Override
    public void onResult(int which, Object... args) {
        if (which == 1) {
            onAgree();
        } else {
            onDisagree();
        }
    }
}
