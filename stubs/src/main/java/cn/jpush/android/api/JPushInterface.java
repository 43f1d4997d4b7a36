// Stand-in for the JPush SDK's JPushInterface (push service, not available here): no push server is
// reached; init gives this install a registration id that stays the same until the app data is cleared.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";

    /** The SDK's own logging switch; the stand-in logs nothing of its own. */
    public static void setDebugMode(boolean debug) {
    }

    /** Registers this install: the first call makes its registration id. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_ID, null) == null) {
            // A random 32-hex-digit id made on the device, unlike the SDK's ids, which the push
            // server assigns.
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** The registration id of this install, or "" before init has registered it (as the SDK does). */
    public static String getRegistrationID(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }

    /**
     * Empty here; the JPush SDK uses onResume and onPause for its usage statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
