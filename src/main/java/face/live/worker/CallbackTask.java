/*
 * Runs a Callable and then, on the main thread through the host, reports the frame paths collected
 * by the face activity to the stored result listener and closes that activity.
 */
package face.live.worker;

import app.dalroto.DalroToHelper;
import face.live.callback.FaceResultListener;
import com.zenratix.facelive.face.FaceliveActivity.FaceDetector;

import java.util.List;
import java.util.concurrent.Callable;

public class CallbackTask implements Runnable {

    public final BackgroundHost host;
    public final Callable task;
    public final BackgroundHost.ResultCallback callback;

    public CallbackTask(BackgroundHost host, Callable task, BackgroundHost.ResultCallback callback) {
        this.host = host;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object result;
        try {
            // The Callable's return value is ignored. A failure is rethrown unchecked, so nothing
            // is posted to the main thread.
            result = task.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        host.postToMain(new Runnable() {
            @Override
            public void run() {
                // 把保存的图片路径交给结果回调，然后关闭检测页面
                StringCallbackHolder holder = (StringCallbackHolder) callback;
                // The callback must be a StringCallbackHolder whose host is a FaceDetector; any
                // other type fails here with ClassCastException.
                FaceDetector detector = (FaceDetector) holder.host;
                List<String> paths = detector.activity.pendingActions;
                FaceResultListener listener = DalroToHelper.sdkConfig;
                // With no listener stored, the paths are dropped, but the activity still finishes.
                if (listener != null) {
                    listener.onResult(paths);
                }
                detector.activity.finish();
            }
        });
    }
}
