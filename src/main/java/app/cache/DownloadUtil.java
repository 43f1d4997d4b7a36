/*
 * download checks the url, builds a DownloadManager request named after the file name guessed from
 * the url, and hands it to the system service, which carries out the download outside the app.
 * enqueue is the same call under another name.
 */
package app.cache;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

/**
 * Downloads a file with the system download manager into the public Downloads folder.
 */
public class DownloadUtil {

    /**
     * Returns the download id, or -1 when the url cannot be downloaded.
     */
    public static long download(Context context, String url) {
        // isNetworkUrl accepts only http and https urls, so other schemes, empty text and null
        // return -1 before any request is built.
        if (!URLUtil.isNetworkUrl(url)) {
            return -1;
        }
        String fileName = URLUtil.guessFileName(url, null, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager == null ? -1 : manager.enqueue(request);
    }

    public static long enqueue(Context context, String url) {
        return download(context, url);
    }
}
