// Stand-in for the MeldaVik liveness SDK's choice of camera opener: the Camera API one.
package com.meldavik.phoneface.ui.camera.open;

public class OpenCameraManager {
    public GingerbreadOpenCameraInterface build() {
        return new GingerbreadOpenCameraInterface();
    }
}
