// Stand-in for MobSDK (the base of the ShareSDK sign-in and share services, not available here):
// it keeps the application context and the user's privacy-policy answer that the app hands it.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** The user's privacy-policy answer; nothing is collected here, so it changes nothing. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
