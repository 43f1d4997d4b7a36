/*
 * Converts density-independent sizes to pixels using the screen density of the given context.
 */
package app.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels for the screen's density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same result as dpToPx under another name.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
