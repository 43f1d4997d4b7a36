// Stand-in for the MeldaVik liveness SDK's detection loop (its face engine is not available here):
// a started detection sees no face, so when the capture timeout (Constants.TIME_OUT_DELAY_MS)
// passes it reports ERROR_TIME_OUT_NO_FACE to the view's callback, unless stopped before.
package com.meldavik.phoneface.ui.config;

import android.os.Handler;
import android.os.Looper;

import com.meldavik.Constants;
import com.meldavik.phoneface.model.LiveCode;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;

public class BaseCameraHandler extends Handler {
    private final CameraSurfaceView view;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            CameraFaceCallback callback = view.getFaceCallback();
            if (callback != null) {
                callback.onLivingError(LiveCode.ERROR_TIME_OUT_NO_FACE);
            }
        }
    };

    public BaseCameraHandler(CameraSurfaceView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    public void startDetect() {
        removeCallbacks(timeout);
        postDelayed(timeout, Constants.TIME_OUT_DELAY_MS);
    }

    public void stopDetect() {
        removeCallbacks(timeout);
    }
}
