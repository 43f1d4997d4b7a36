/*
 * Debug-level logging with no on/off switch; log forwards to d, and a null message is written as
 * "null".
 */
package app.permission.special;

import android.util.Log;

/**
 * Debug log of the permission module.
 */
public class Log2 {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }
}
