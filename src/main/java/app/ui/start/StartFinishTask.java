/*
 * Confirm handler for the start screen: confirming shows the privacy dialog, and cancelling
 * finishes StartActivity.
 */
package app.ui.start;

import app.widget.dialog.OnConfirmListener;

import com.zenraren.cms.hnsrst.StartActivity;

public class StartFinishTask extends OnConfirmListener {

    public final StartActivity activity;

    public StartFinishTask(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        activity.showPrivacyDialog();
    }
}
