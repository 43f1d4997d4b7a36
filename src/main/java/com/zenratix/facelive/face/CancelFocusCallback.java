/*
 * Auto-focus callback that cancels the focus cycle whenever it reports, success or not.
 */
package com.zenratix.facelive.face;

import android.hardware.Camera;

public class CancelFocusCallback implements Camera.AutoFocusCallback {
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        camera.cancelAutoFocus();
    }
}
