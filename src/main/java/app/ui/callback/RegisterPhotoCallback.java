/*
 * Face detection listener for RegisterActivity. On a non-empty result it keeps the first photo
 * path in sessionToken, logs it and runs RegisterPhotoSubmitTask on the UI thread. Otherwise it
 * shows a failure toast.
 */
package app.ui.callback;

import app.log.AppLogger;
import app.toast.ToastUtils;
import face.live.callback.FaceResultListener;

import com.zenraren.cms.hnsrst.activity.RegisterActivity;

import java.util.List;

public class RegisterPhotoCallback implements FaceResultListener {
    public final RegisterActivity activity;

    public RegisterPhotoCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceResult(List<String> result) {
        if (result != null && !result.isEmpty()) {
            // The submit task decodes the file at sessionToken, so the path must be stored before
            // the task is posted.
            activity.sessionToken = result.get(0);
            AppLogger.log(3, "检活照片：", activity.sessionToken);
            activity.runOnUiThread(new RegisterPhotoSubmitTask(activity));
        } else {
            ToastUtils.show(activity.activity, "检测失败", false);
        }
    }
}
