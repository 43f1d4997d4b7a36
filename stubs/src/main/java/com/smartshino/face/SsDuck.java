// Stand-in for the SmartShino face-liveness engine's licence gate (a native engine, not available
// here). authorize() answers with the engine's licence codes: -18 when the licence file
// (assets/MeldaVikLive.lic) is missing, -188 when it is there, since no licence can be verified here.
// The licence check stays in force: nothing passes it.
package com.smartshino.face;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SsDuck {
    public static final int LICENSE_NOT_EXIST = -18;
    public static final int LICENSE_NOT_MATCH = -188;
    private static final String LICENSE_FILE = "MeldaVikLive.lic";
    private static final SsDuck INSTANCE = new SsDuck();
    private Context context;

    public static SsDuck getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public int authorize() {
        if (context == null) {
            return LICENSE_NOT_EXIST;
        }
        try (InputStream in = context.getAssets().open(LICENSE_FILE)) {
            return LICENSE_NOT_MATCH;
        } catch (IOException e) {
            return LICENSE_NOT_EXIST;
        }
    }
}
