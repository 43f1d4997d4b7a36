// Stand-in for the MeldaVik liveness SDK's auto-focus loop: asks the camera to focus again every
// two seconds while started.
package com.meldavik.phoneface.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.meldavik.utils.Logs;

public final class AutoFocusManager implements Camera.AutoFocusCallback {
    private static final long INTERVAL_MS = 2000L;
    private final Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean active;
    private final Runnable focus = new Runnable() {
        @Override
        public void run() {
            if (!active) {
                return;
            }
            try {
                camera.autoFocus(AutoFocusManager.this);
            } catch (RuntimeException e) {
                Logs.e("AutoFocusManager", "auto focus failed", e);
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AutoFocusManager(Context context, Camera camera) {
        this.camera = camera;
        start();
    }

    public synchronized void start() {
        active = true;
        handler.removeCallbacks(focus);
        handler.post(focus);
    }

    public synchronized void stop() {
        active = false;
        handler.removeCallbacks(focus);
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            Logs.e("AutoFocusManager", "cancel auto focus failed", e);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (active) {
            handler.postDelayed(focus, INTERVAL_MS);
        }
    }
}
