/*
 * The debug switch is a static field that any code can flip, and String.valueOf prints a null
 * message as "null".
 */
package app.log;

import android.util.Log;

/**
 * Log output that is written only while debug is on.
 */
public class AppLogger {

    public static boolean debug = false;

    public static void log(int priority, String tag, String message) {
        if (debug) {
            Log.println(priority, tag, String.valueOf(message));
        }
    }
}
