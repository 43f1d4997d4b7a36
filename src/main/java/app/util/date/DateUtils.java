/*
 * Trims publish-time strings to their calendar-day part for display.
 */
package app.util.date;

import android.text.TextUtils;

public class DateUtils {

    /**
     * The day part ("yyyy-MM-dd") of a publish time such as "2024-05-20 10:30:00"; "" for none,
     * and a shorter text as it is.
     */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // A value of exactly 10 characters, such as "2024-05-20", is returned unchanged.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
