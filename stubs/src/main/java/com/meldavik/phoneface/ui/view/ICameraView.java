// Stand-in for the MeldaVik liveness SDK's camera view contract (implemented by CameraSurfaceView).
package com.meldavik.phoneface.ui.view;

import com.meldavik.phoneface.ui.camera.CameraManager;
import com.meldavik.phoneface.ui.config.BaseCameraHandler;
import com.meldavik.phoneface.ui.config.CameraFaceCallback;
import com.meldavik.phoneface.ui.config.CameraFaceConfig;

public interface ICameraView {
    BaseCameraHandler getBaseCameraHandler();

    CameraFaceCallback getFaceCallback();

    CameraFaceConfig getFaceConfig();

    CameraManager getCameraManager();

    int getOrientation();
}
