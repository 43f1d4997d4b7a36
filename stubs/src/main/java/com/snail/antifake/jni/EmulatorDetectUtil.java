// Stand-in for the antifake library's emulator check (a native library, not available here): it
// reads the build properties an Android emulator reports.
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

public class EmulatorDetectUtil {
    /** True when the device reports itself as an emulator. */
    public static boolean a(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.contains("vbox86")
                || product.startsWith("sdk") || product.contains("emulator") || product.contains("simulator")
                || String.valueOf(Build.MODEL).contains("Emulator") || String.valueOf(Build.MANUFACTURER).contains("Genymotion");
    }
}
