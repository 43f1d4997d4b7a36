// Stand-in for OkGo 3.x's OkLogger (the library is not served): OkGo's switchable log.
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    private static boolean isLogEnable = true;
    private static final String TAG = "OkGo";

    public static void debug(boolean isEnable) {
        isLogEnable = isEnable;
    }

    public static void i(String msg) {
        if (isLogEnable) Log.i(TAG, msg);
    }

    public static void printStackTrace(Throwable t) {
        if (isLogEnable && t != null) Log.w(TAG, Log.getStackTraceString(t));
    }
}
