/*
 * Walks GuideActivity's three-page pager. A tap on the first page's image moves one page on
 * without leaving. The confirm button on the last page clears the first-run flag, starts
 * MainActivity and finishes the guide.
 */
package com.zenraren.cms.hnsrst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import app.util2.AppUtils;

import com.zenraren.cms.hnsrst.databinding.ActivityGuideBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide (job A3). */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * The application Robolectric creates for this test; preferences and started activities are
     * both read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePagesLeadToTheLastWhoseConfirmOpensMain() {
        // The first-run flag is set before the activity is built, as on a fresh install.
        AppUtils.getAppPreferences(app).edit().putBoolean("is_first", true).apply();
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = ((ActivityGuideBinding) activity.binding).viewPager;
        assertEquals(3, pager.getAdapter().getCount());

        activity.findViewById(R.id.iv_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Changing page starts no other screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = null;
        // The pager holds several pages as children, and each page layout has a tv_confirm. The
        // loop picks the visible one and fails if a second visible one turns up.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tv_confirm);
            if (button.getVisibility() == View.VISIBLE) {
                assertNull(confirm);
                confirm = button;
            }
        }
        // If no page showed its button, confirm is still null and this click throws.
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Reading with a default of true makes the check fail if the key was removed rather than
        // set to false.
        assertFalse(AppUtils.getAppPreferences(app).getBoolean("is_first", true));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
