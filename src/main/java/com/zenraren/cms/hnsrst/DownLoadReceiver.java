/*
 * Receives download broadcasts and logs a second message only when the finished download id
 * matches mDownloadReference.
 */
package com.zenraren.cms.hnsrst;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DownLoadReceiver extends BroadcastReceiver {

    private long mDownloadReference;
    private static final String TAG = "DownLoadReceiver";

    public DownLoadReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "文件下载已完成，进入接收");
        // -1 is returned when the intent carries no download id extra.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (mDownloadReference == id) {
            //当前下载任务已完成
            Log.d(TAG, "文件下载已完成");
        }
    }
}
