/*
 * The default onResult forwards to onFaceResult, so an implementation only has to provide that one
 * method.
 */
package face.live.callback;

import java.util.List;

/**
 * Receives the photo paths a liveness detection saved.
 */
public interface FaceResultListener {

    void onFaceResult(List<String> paths);

    default void onResult(List<String> paths) {
        onFaceResult(paths);
    }
}
