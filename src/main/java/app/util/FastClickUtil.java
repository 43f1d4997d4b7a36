/*
 * Process-wide double-click guard: one shared timestamp, read and updated under the class lock, so
 * every caller shares one interval.
 */
package app.util;

import android.os.SystemClock;

public class FastClickUtil {

    /**
     * Clicks closer together than this count as one.
     */
    public static final long MIN_CLICK_INTERVAL = 500;

    /**
     * 0 means no click accepted yet, so the first call always passes.
     */
    private static long lastClickTime;

    /**
     * True when this click follows the last accepted one within MIN_CLICK_INTERVAL ms; only
     * accepted clicks restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: accepted at 1000 ms, a call at 1300 is fast (300 < 500); one at 1600 is
        // accepted (600 ≥ 500).
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
