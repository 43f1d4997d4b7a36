// Stand-in for the JIGUANG SDK's JCollectionAuth (data-collection consent and auto-wakeup switches):
// nothing is collected or woken here, so both calls only take the app's setting.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    /**
     * Both switches are ignored here; in the JIGUANG SDK, setAuth turns its data collection on or
     * off.
     */
    public static void setAuth(Context context, boolean enable) {
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
