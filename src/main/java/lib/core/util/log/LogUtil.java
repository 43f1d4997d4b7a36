/*
 * Writes to the Android log only while debugEnabled is set; it starts off, and a null message
 * prints as the text null.
 */
package lib.core.util.log;

import android.util.Log;

/**
 * Log output that is written only while debugEnabled is on.
 */
public class LogUtil {

    public static boolean debugEnabled = false;

    public static void log(int priority, String tag, String message) {
        if (debugEnabled) {
            Log.println(priority, tag, String.valueOf(message));
        }
    }
}
