/*
 * Adapts the dialog result callback into separate confirm and cancel hooks; only onConfirm must be
 * written.
 */
package app.widget.dialog;

import app.listener.DialogResultCallback;

/**
 * Dialog callback that only cares about the buttons: 1 confirms, anything else cancels.
 */
public abstract class OnConfirmListener implements DialogResultCallback {

    public abstract void onConfirm();

    /**
     * Does nothing by default, so cancelling is ignored unless overridden.
     */
    public void onCancel() {
    }

    @Override
    public void onResult(int which, Object... args) {
        if (which == 1) {
            onConfirm();
        } else {
            onCancel();
        }
    }
}
