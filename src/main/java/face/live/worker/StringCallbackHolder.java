/*
 * Result callback that only carries its host, letting CallbackTask reach the FaceDetector.
 */
package face.live.worker;

public class StringCallbackHolder implements BackgroundHost.ResultCallback<String> {
    public final BackgroundHost host;

    public StringCallbackHolder(BackgroundHost host) {
        this.host = host;
    }
}
