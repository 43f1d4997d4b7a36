/*
 * Face detection listener for PerfectUserInfoActivity. On a non-empty result it keeps the first
 * photo path in tempFilePath, logs it and runs PerfectUserInfoSubmitTask on the UI thread.
 * Otherwise it shows a failure toast.
 */
package app.ui.callback;

import app.log.AppLogger;
import app.toast.ToastUtils;
import face.live.callback.FaceResultListener;

import com.zenraren.cms.hnsrst.activity.PerfectUserInfoActivity;

import java.util.List;

public class PerfectUserInfoPhotoCallback implements FaceResultListener {
    public final PerfectUserInfoActivity activity;

    public PerfectUserInfoPhotoCallback(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceResult(List<String> result) {
        if (result != null && !result.isEmpty()) {
            // Only the first path is used, and any further entries in the list are ignored.
            activity.tempFilePath = result.get(0);
            AppLogger.log(3, "检活照片：", activity.tempFilePath);
            // The submit task reads tempFilePath, so the path must be stored before the task is
            // posted.
            activity.runOnUiThread(new PerfectUserInfoSubmitTask(activity));
        } else {
            ToastUtils.show(activity.activity, "检测失败", false);
        }
    }
}
