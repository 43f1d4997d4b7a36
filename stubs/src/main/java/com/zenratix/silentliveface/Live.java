// Stand-in for the face engine's liveness model (a neural model, not available here): its model
// files can't be loaded, so loadModel reports failure (-1) and detect scores no liveness (0).
package com.zenratix.silentliveface;

import android.content.res.AssetManager;

public class Live {
    public int loadModel(AssetManager assetManager) {
        return -1;
    }

    public float detect(byte[] yuv, int width, int height, int format, FaceBox faceBox) {
        return 0f;
    }

    public void destroy() {
    }
}
