// Stand-in for the MeldaVik liveness SDK's log helper: writes to android.util.Log.
package com.meldavik.utils;

import android.util.Log;

public class Logs {
    private static final String TAG = "MeldaVikLive";

    public static void d(String msg) { Log.d(TAG, msg); }
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, Throwable t) { Log.e(tag, String.valueOf(t), t); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
