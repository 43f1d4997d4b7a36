/*
 * Lowers StartActivity's countdownSeconds by one on each run. Once the value is zero or less, it
 * stops the executor, dismisses the dialog and finishes the activity.
 */
package app.ui.start;

import app.dialog.BaseDialog;

import com.zenraren.cms.hnsrst.StartActivity;

import java.util.concurrent.ScheduledExecutorService;

public final class ExitCountdownTask implements Runnable {

    public final StartActivity activity;

    public ExitCountdownTask(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void run() {
        StartActivity startActivity = this.activity;
        int i = startActivity.countdownSeconds;
        // Starting from 3, runs leave 2, then 1, then 0, and the fourth run finishes the activity.
        if (i <= 0) {
            ScheduledExecutorService scheduledExecutorService = startActivity.countdownExecutor;
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();
                // Clearing the field makes any later run skip the shutdown.
                startActivity.countdownExecutor = null;
            }
            BaseDialog baseDialog = startActivity.dialog;
            if (baseDialog != null) {
                baseDialog.dismissDialog();
            }
            startActivity.finish();
            return;
        }
        startActivity.countdownSeconds = i - 1;
    }
}
