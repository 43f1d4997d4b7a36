/*
 * Keeps notification state in static fields shared process-wide.
 */
package app.notify;

import android.app.NotificationManager;

/**
 * 通知开关与通知管理器的持有类
 */
public class NotificationHolder {

    public static boolean channelCreated;

    public static NotificationManager notificationManager;
}
