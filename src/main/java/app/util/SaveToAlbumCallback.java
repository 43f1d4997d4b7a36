/*
 * Permission callback that saves an image from a web URL through the system DownloadManager once
 * access is granted. It holds the URL and the activity that supplies the download service and
 * shows the toast on refusal.
 */
package app.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import app.permission.PermissionAction;
import app.toast.ToastUtils;

/**
 * Once storage permission is granted, downloads the shown image into the Pictures folder.
 */
public class SaveToAlbumCallback extends PermissionAction {

    public final String imageUrl;
    public final Activity activity;

    public SaveToAlbumCallback(String imageUrl, Activity activity) {
        this.imageUrl = imageUrl;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Only http and https URLs are downloaded; any other value, including null, returns
        // without a message.
        if (!URLUtil.isNetworkUrl(imageUrl)) {
            return;
        }
        // The file name comes from the URL's last path segment, with a type hint for image files.
        String fileName = URLUtil.guessFileName(imageUrl, null, "image/*");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageUrl));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
        // The system notification stays up after the download finishes, so the user sees when the
        // file is saved.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a DownloadManager service the request is dropped silently.
        if (manager != null) {
            manager.enqueue(request);
        }
    }

    @Override
    public void onDenied(String permission) {
        // Shows a toast asking the user to enable storage permission before saving images.
        ToastUtils.show(activity, "请开启存储权限后再保存图片", false);
    }
}
