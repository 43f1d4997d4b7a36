// Stand-in for update_app's DownloadService (the library is not served), with the minified member
// names the app's HttpManager uses: a started and bound service that downloads the new APK
// through the HttpManager. b_4 is its NotificationManager, d the progress notification's builder
// (the app's download fills it), e true when no progress notification is wanted, a() closes it.
// a_2 is its binder, b_2 what the update dialog is told, c_2 the download's callback: this$0 the
// service, a the dialog's listener, b the last percent shown.
package com.vector.update_app.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

public class DownloadService extends Service {
    public static boolean running;
    public NotificationManager b_4;
    public NotificationCompat.Builder d;
    public boolean e;

    /** Starts the service and binds conn to it; conn gets an a_2 to start the download with. */
    public static void bindService(Context context, ServiceConnection conn) {
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        running = true;
    }

    /** Ends the download's service (called when the download succeeded or failed). */
    public static void a(DownloadService service) {
        running = false;
        service.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b_4 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new a_2();
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    public class a_2 extends Binder {
        /** Downloads the bean's APK into the app's cache folder for that version. */
        public void a(UpdateAppBean updateApp, HttpManager httpManager, b_2 listener) {
            String url = updateApp.getApkFileUrl();
            String name = url.substring(url.lastIndexOf('/') + 1);
            if (!name.endsWith(".apk")) name = "update.apk";
            File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            File dir = new File(base, String.valueOf(updateApp.getNewVersion()));
            httpManager.download(url, dir.getPath(), name, new c_2(DownloadService.this, listener));
        }
    }

    public interface b_2 {
        /** Installs the downloaded APK itself; false leaves it to the service. */
        boolean a(File file);
    }

    public static class c_2 implements HttpManager.b_2 {
        public final DownloadService this$0;
        public final b_2 a;
        public int b;

        public c_2(DownloadService service, b_2 listener) {
            this$0 = service;
            a = listener;
        }
    }
}
