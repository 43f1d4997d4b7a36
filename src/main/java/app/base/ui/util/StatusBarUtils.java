/*
 * getIdentifier looks the dimension up by name in the android package at run time and answers 0
 * when no such resource exists. The id > 0 check maps that case to a height of 0.
 */
package app.base.ui.util;

import android.content.Context;

/**
 * The height of the system status bar, which title bars pad their top by.
 */
public class StatusBarUtils {

    /**
     * The framework's status_bar_height in pixels, or 0 where it is not defined.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
