/*
 * Shows the shared loading dialog on one activity, destroys that activity without hiding it, then
 * asks again on a new activity and checks that a fresh dialog shows.
 */
package app.dialog;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shared loading dialog: a screen closed while its loading shows (its hide never arrives)
 * does not keep the next screen's loading from showing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void theNextScreenShowsItsOwnLoadingAfterAScreenClosedWhileLoading() {
        ActivityController<Activity> closed = Robolectric.buildActivity(Activity.class).setup();
        LoadingDialog.getInstance().showProgress(closed.get(), "加载中");
        // Kept to prove the next dialog is a different one.
        Dialog stale = ShadowDialog.getLatestDialog();
        // Destroyed with no hide call, as when a screen closes mid-load.
        closed.pause().stop().destroy();

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog.getInstance().showProgress(next, "加载中");

        Dialog shown = ShadowDialog.getLatestDialog();
        // Reusing the stale dialog would fail here; a new one must be shown.
        assertNotSame(stale, shown);
        assertTrue(shown.isShowing());
    }
}
