/*
 * Click listener tied to one AboutUsActivity: each click calls openPolicy(1) on it, and the
 * clicked view itself is not used.
 */
package app.ui.callback;

import android.view.View;

import com.zenraren.cms.hnsrst.activity.AboutUsActivity;

/**
 * Click handler that opens page 1 through AboutUsActivity.openPolicy. AboutUsSecondClickListener
 * opens page 2.
 */
public final class AboutUsFirstClickListener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime, so the activity stays reachable for as long as a view
     * holds this listener.
     */
    public final AboutUsActivity activity;

    public AboutUsFirstClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openPolicy(1);
    }
}
