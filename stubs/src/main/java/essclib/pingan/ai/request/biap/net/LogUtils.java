// Stand-in for the PingAn SDK's log helper: writes to android.util.Log.
package essclib.pingan.ai.request.biap.net;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "EsscSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
