// Stand-in for the MeldaVik liveness SDK's camera opener: opens the requested camera, or the first
// one when that id doesn't exist, and records which one it opened in sCameraId.
package com.meldavik.phoneface.ui.camera.open;

import android.hardware.Camera;

public class GingerbreadOpenCameraInterface {
    public static int sCameraId = -1;

    /** The opened camera, or null when the device has none. */
    public Camera open(int cameraId) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        int id = cameraId >= 0 && cameraId < count ? cameraId : 0;
        sCameraId = id;
        return Camera.open(id);
    }
}
