// Stand-in for the MeldaVik liveness SDK's capture result type, passed to CameraFaceCallback.onResult
// (the engine that would make one is not available here).
package com.meldavik.phoneface.model.result;

public class Result {
}
