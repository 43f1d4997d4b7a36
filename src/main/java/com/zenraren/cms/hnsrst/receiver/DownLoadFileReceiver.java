/*
 * Ignores every broadcast except a completed download whose id matches MainActivity.downloadId.
 * For that one, it asks DownloadManager for the file's uri and type and opens it in a viewer.
 */
package com.zenraren.cms.hnsrst.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenraren.cms.hnsrst.MainActivity;

/**
 * Opens the file of the main screen's download (MainActivity.downloadId) once DownloadManager
 * reports it complete; the update's APK goes to the installer this way.
 */
public class DownLoadFileReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // -1 is the default when the extra is missing, so a missing id and any other download are
        // both skipped.
        if (id == -1L || id != MainActivity.downloadId) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = manager.getUriForDownloadedFile(id);
        if (uri == null) {
            return;
        }
        Intent open = new Intent(Intent.ACTION_VIEW);
        open.setDataAndType(uri, manager.getMimeTypeForDownloadedFile(id));
        // NEW_TASK is needed to start an activity from a receiver's context; the read grant lets
        // the viewer open the content uri.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(open);
    }
}
