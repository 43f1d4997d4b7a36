/*
 * Click listener tied to one AboutUsActivity: each click calls openPolicy(2) on it, and the
 * clicked view itself is not used.
 */
package app.ui.callback;

import android.view.View;

import com.zenraren.cms.hnsrst.activity.AboutUsActivity;

/**
 * Click handler that opens page 2 through AboutUsActivity.openPolicy. AboutUsFirstClickListener
 * opens page 1.
 */
public final class AboutUsSecondClickListener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime, so the activity stays reachable for as long as a view
     * holds this listener.
     */
    public final AboutUsActivity activity;

    public AboutUsSecondClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openPolicy(2);
    }
}
