/*
 * Checks AppUtils.maskString on phone and ID numbers and its edge cases. It also checks which
 * passwords checkPassword accepts or rejects, and the toast each rejection shows.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Masking of shown card and phone numbers, and the password rule of the register and
 * change-password screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    @Before
    public void setUp() {
        // The application keeps its context here at start-up; toasts without a context use it.
        AppContext.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void maskKeepsTheGivenEndsAndStarsTheMiddle() {
        // With ends 3 and 4, an 11-digit phone number keeps "138" and "5678" and stars the
        // remaining 4 characters.
        assertEquals("138****5678", AppUtils.maskString("13812345678", 3, 4));
        assertEquals("4101**********1234", AppUtils.maskString("410105199001011234", 4, 4));
        // Ends that do not fit are halved until they do.
        assertEquals("a*c", AppUtils.maskString("abc", 2, 2));
        // Even with both ends at zero, the first character is kept: "ab" becomes "a*".
        assertEquals("a*", AppUtils.maskString("ab", 0, 0));
        // Empty input comes back empty and null stays null, so no exception is thrown for either.
        assertEquals("", AppUtils.maskString("", 3, 4));
        assertNull(AppUtils.maskString(null, 3, 4));
    }

    @Test
    public void passwordNeedsEightToSixteenLettersAndDigitsWithBoth() {
        // The second argument only chooses the toast text: false gives the password message and
        // true the new-password message, as the two rejections below show.
        assertTrue(AppUtils.checkPassword("abc12345", false));
        assertTrue(AppUtils.checkPassword("Abcdefgh12345678", true));
        // Accepted passwords raise no toast.
        assertNull(ShadowToast.getLatestToast());

        assertFalse(AppUtils.checkPassword("abcdefgh", false));
        assertEquals("密码输入不合法，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.checkPassword("12345678", true));
        assertEquals("新密码输入不合法，请重新输入", ShadowToast.getTextOfLatestToast());
        // Rejected in turn: seven characters, a non-alphanumeric symbol and seventeen characters.
        // With the all-letter and all-digit rejections above, this bounds the rule at 8 to 16
        // letters and digits, both required.
        assertFalse(AppUtils.checkPassword("abc1234", false));
        assertFalse(AppUtils.checkPassword("abc1234!", false));
        assertFalse(AppUtils.checkPassword("abcdefgh123456789", false));
    }
}
