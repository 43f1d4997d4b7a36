/*
 * Runnable that compresses the image at the activity's tempFilePath, converts the compressed file
 * to Base64, and passes it as a quoted string to the page's liveCallBack function.
 */
package app.ui.callback;

import app.support.FileCallback2;
import app.util2.AppUtils;

import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

import java.io.File;

public class OfficeHallLiveRunnable implements Runnable {
    public final OfficeHallActivity activity;

    public OfficeHallLiveRunnable(OfficeHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.compressImage(activity.activity, activity.tempFilePath, new FileCallback2() {
            @Override
            public void onSuccess(File file) {
                // The compressed file returned to onSuccess is what gets encoded, not the original
                // at tempFilePath.
                String imageBase64 = AppUtils.fileToBase64(file.getAbsolutePath());
                activity.binding.webView.loadUrl("javascript:liveCallBack(\"" + imageBase64 + "\")");
            }
        });
    }
}
