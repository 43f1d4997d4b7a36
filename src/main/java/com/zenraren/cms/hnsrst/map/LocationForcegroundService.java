/*
 * Bound service that moves itself to the foreground each time it is started on Android 8.0 and
 * later. It uses a notification on a channel whose id is the package name. The notification
 * manager and a channel-created flag live in NotificationHolder, so the channel is registered once
 * per process rather than once per start. Binding returns a LocalBinder with no members.
 */
package com.zenraren.cms.hnsrst.map;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import app.notify.NotificationHolder;

import com.zenraren.cms.hnsrst.R;

public class LocationForcegroundService extends Service {

    /**
     * One binder instance, returned to every client that binds.
     */
    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 26 the service stays an ordinary background service and shows no notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //Android 8.0以下，不调用startForeground
        } else {
            Context applicationContext = getApplicationContext();
            Notification notification = null;
            try {
                Context context = applicationContext.getApplicationContext();
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The manager is cached in the shared holder, so the system service is looked
                    // up only on first use.
                    if (NotificationHolder.notificationManager == null) {
                        NotificationHolder.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    // The channel id is the package name, and the builder below must use the same
                    // id to post on that channel.
                    String channelId = context.getPackageName();
                    // 通知渠道只创建一次
                    if (!NotificationHolder.channelCreated) {
                        NotificationChannel channel = new NotificationChannel(channelId, "AMapBackgroundLocation", NotificationManager.IMPORTANCE_DEFAULT);
                        channel.enableLights(true);
                        channel.setLightColor(Color.BLUE);
                        channel.setShowBadge(true);
                        NotificationHolder.notificationManager.createNotificationChannel(channel);
                        NotificationHolder.channelCreated = true;
                    }
                    builder = new Notification.Builder(context, channelId);
                } else {
                    builder = new Notification.Builder(context);
                }
                builder.setSmallIcon(R.mipmap.ic_launcher);
                String appName;
                try {
                    // The title is read from the application's label resource. If the label is not
                    // a resource, or the lookup fails in any other way, the title falls back to an
                    // empty string.
                    int labelRes = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
                    appName = context.getResources().getString(labelRes);
                } catch (Throwable e) {
                    e.printStackTrace();
                    appName = "";
                }
                builder.setContentTitle(appName).setContentText("正在后台运行")
                        .setWhen(System.currentTimeMillis());
                notification = builder.build();
            } catch (Exception e) {
                e.printStackTrace();
                notification = null;
            }
            // Every start uses the same notification id, 2001, so repeated starts reuse a single
            // foreground notification.
            startForeground(2001, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
