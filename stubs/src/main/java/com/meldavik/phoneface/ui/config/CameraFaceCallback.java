// Stand-in for the MeldaVik liveness SDK's capture callback.
package com.meldavik.phoneface.ui.config;

import com.meldavik.phoneface.model.LiveCode;
import com.meldavik.phoneface.model.result.Result;

import java.util.List;

public interface CameraFaceCallback {
    void onLiving(int code);

    void onLivingError(LiveCode code);

    void onProgress(int read, int max);

    void onResult(Result result, List<byte[]> detectBytes);

    void onTake();
}
