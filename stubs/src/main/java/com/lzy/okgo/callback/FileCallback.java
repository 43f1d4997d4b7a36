// Stand-in for OkGo 3.x's FileCallback (the library is not served): saves the reply body as
// destFileDir/destFileName and reports the progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long REFRESH_MS = 300;
    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dirPath = destFileDir != null ? destFileDir
                : Environment.getExternalStorageDirectory() + File.separator + "download";
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            // The name here comes only from the url's last path segment, while OkGo first tries
            // the Content-Disposition header of the reply.
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
            if (name.isEmpty()) name = "download_" + System.currentTimeMillis();
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) return null;
        Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        progress.filePath = file.getAbsolutePath();
        long lastPost = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastPost >= REFRESH_MS) {
                    lastPost = now;
                    post(progress);
                }
            }
        } finally {
            response.close();
        }
        if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
        post(progress);
        return file;
    }

    private void post(Progress progress) {
        final Progress p = new Progress();
        p.currentSize = progress.currentSize;
        p.totalSize = progress.totalSize;
        p.filePath = progress.filePath;
        p.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
        new Handler(Looper.getMainLooper()).post(() -> downloadProgress(p));
    }
}
