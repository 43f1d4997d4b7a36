/*
 * Auto-focus callback that cancels the focus cycle only when focusing succeeded and leaves a
 * failed cycle running.
 */
package com.zenratix.facelive.face;

import android.hardware.Camera;

public class ConditionalFocusCallback implements Camera.AutoFocusCallback {
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            camera.cancelAutoFocus();
        }
    }
}
