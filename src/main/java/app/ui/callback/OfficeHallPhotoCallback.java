/*
 * Receives the face-check photo paths and moves the hall page on, or reports a failure.
 */
package app.ui.callback;

import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

import java.util.List;

import app.toast.ToastUtils;
import face.live.callback.FaceResultListener;

/**
 * Liveness result of the hall's face check: keeps the first photo in tempFilePath and hands it to
 * the page through OfficeHallLiveRunnable.
 */
public class OfficeHallPhotoCallback implements FaceResultListener {
    public final OfficeHallActivity activity;

    public OfficeHallPhotoCallback(OfficeHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceResult(List<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            // Set before the runnable is posted, so OfficeHallLiveRunnable can read it on the UI
            // thread; any later paths are ignored.
            activity.tempFilePath = paths.get(0);
            activity.runOnUiThread(new OfficeHallLiveRunnable(activity));
        } else {
            // A null or empty list shows a short failure toast through activity.activity and
            // leaves tempFilePath unchanged.
            ToastUtils.show(activity.activity, "检测失败", false);
        }
    }
}
