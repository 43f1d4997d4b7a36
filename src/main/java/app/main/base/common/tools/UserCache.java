/*
 * One static call that empties the stored user data through SharedPrefs.clear2 with the caller's
 * context.
 */
package app.main.base.common.tools;

import android.content.Context;

import app.support.SharedPrefs;

/**
 * The user's data kept in the old "share_data" preferences.
 */
public final class UserCache {

    public static void clear(Context context) {
        SharedPrefs.clear2(context);
    }
}
