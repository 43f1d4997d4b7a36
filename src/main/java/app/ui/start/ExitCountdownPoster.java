/*
 * Forwards each countdown tick to the UI thread by posting a new ExitCountdownTask for the same
 * StartActivity, because that task dismisses a dialog and finishes the activity.
 */
package app.ui.start;

import app.cache.ThreadUtils;

import com.zenraren.cms.hnsrst.StartActivity;

import java.util.Objects;

public final class ExitCountdownPoster implements Runnable {

    public final StartActivity activity;

    public ExitCountdownPoster(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void run() {
        StartActivity startActivity = this.activity;
        Objects.requireNonNull(startActivity);
        ThreadUtils.runOnUiThread(new ExitCountdownTask(startActivity));
    }
}
