/*
 * Adapts OkGo HTTP calls to the update library's HttpManager interface. GET and POST hand the
 * response body to UpdateChecker.handleResponse, and download saves a file while it drives a
 * status-bar notification and the update dialog fragment. Every callback casts the passed-in
 * callback to a concrete type and reads that type's fields: UpdateChecker.UpdateResponseHandler
 * for requests and DownloadService.c_2 for downloads. During a download, onStart creates the
 * notification builder kept in service.d, downloadProgress refreshes it and the dialog, and
 * onSuccess or onError ends the run by calling DownloadService.a on the service.
 */
package com.zenraren.cms.hnsrst.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.text.PathJoiner;
import vendor.update.core.UpdateChecker;
import vendor.update.core.UpdateDialogCallback;
import ui.drawable.UpdateUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;
import com.vector.update_app.R;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.Map;

public class OkGoUpdateHttpUtil implements HttpManager {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.a_2 callBack) {
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // callBack must be an UpdateChecker.UpdateResponseHandler, because
                        // handleResponse needs both the manager and the callback that it carries.
                        UpdateChecker.UpdateResponseHandler handler = (UpdateChecker.UpdateResponseHandler) callBack;
                        // A null body is dropped without a signal: neither handleResponse nor
                        // callBack.onError runs, so the caller gets no result at all.
                        if (result != null) {
                            UpdateChecker.handleResponse(handler.manager, result, handler.callback);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a fixed message string is forwarded; the response's status code and
                        // exception are not passed on.
                        callBack.onError("异常");
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.a_2 callBack) {
        // Works like asyncGet except that OkGo sends params as POST form parameters; success and
        // error handling are the same.
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        UpdateChecker.UpdateResponseHandler handler = (UpdateChecker.UpdateResponseHandler) callBack;
                        if (result != null) {
                            UpdateChecker.handleResponse(handler.manager, result, handler.callback);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callBack.onError("异常");
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final HttpManager.b_2 callBack) {
        // FileCallback writes the body to path/fileName. OkGo then calls onStart, downloadProgress
        // repeatedly, and finally onSuccess or onError, and all of them act on the DownloadService
        // that owns the c_2 callback.
        OkGo.<File>get(url)
                .execute(new FileCallback(path, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        DownloadService.c_2 downloadCallback = (DownloadService.c_2) callBack;
                        DownloadService service = downloadCallback.this$0;
                        // The notification is built only when service.e is false; the later steps
                        // check service.d for null before they touch it.
                        if (!service.e) {
                            // Android 8.0 (API 26) and later need a channel before posting, and
                            // its id must match the one given to the builder below; vibration and
                            // lights are off so the many progress updates stay quiet.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel channel = new NotificationChannel("app_update_id", "app_update_channel",
                                        NotificationManager.IMPORTANCE_HIGH);
                                channel.enableVibration(false);
                                channel.enableLights(false);
                                service.b_4.createNotificationChannel(channel);
                            }
                            // The builder is kept in service.d so that downloadProgress and
                            // onSuccess update this same notification, which always uses id 0.
                            NotificationCompat.Builder builder = (service.d = new NotificationCompat.Builder(service,
                                    "app_update_id")).setContentTitle("开始下载")
                                    .setContentText("正在连接服务器")
                                    .setSmallIcon(R.mipmap.lib_update_app_update_icon);
                            Drawable applicationIcon;
                            try {
                                applicationIcon = service.getPackageManager().getApplicationIcon(service.getPackageName());
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                applicationIcon = null;
                            }
                            // 把应用图标绘制成通知大图标
                            Bitmap bitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(),
                                    applicationIcon.getIntrinsicHeight(),
                                    applicationIcon.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                            // The bitmap keeps an alpha channel (ARGB_8888) unless the drawable
                            // reports itself opaque, in which case RGB_565 is used; drawing the
                            // icon at its intrinsic size turns any drawable type into the Bitmap
                            // that setLargeIcon needs.
                            Canvas canvas = new Canvas(bitmap);
                            applicationIcon.setBounds(0, 0, applicationIcon.getIntrinsicWidth(),
                                    applicationIcon.getIntrinsicHeight());
                            applicationIcon.draw(canvas);
                            // setOngoing keeps the notification from being swiped away while the
                            // download runs.
                            builder.setLargeIcon(bitmap).setOngoing(true).setAutoCancel(true)
                                    .setWhen(System.currentTimeMillis());
                            service.b_4.notify(0, service.d.build());
                        }
                        // The listener is handled only as an UpdateDialogCallback, and isRemoving
                        // stops the code from touching views of a fragment that is being taken
                        // down.
                        DownloadService.b_2 listener = downloadCallback.a;
                        if (listener != null) {
                            UpdateDialogCallback dialogCallback = (UpdateDialogCallback) listener;
                            if (!dialogCallback.fragment.isRemoving()) {
                                dialogCallback.fragment.e.setVisibility(View.VISIBLE);
                                dialogCallback.fragment.c.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        DownloadService.c_2 downloadCallback = (DownloadService.c_2) callBack;
                        DownloadService.b_2 listener = downloadCallback.a;
                        if (listener != null) {
                            UpdateDialogCallback dialogCallback = (UpdateDialogCallback) listener;
                            if (!dialogCallback.fragment.isRemoving()) {
                                // fragment.d.isConstraint() picks the path: when true, the dialog
                                // stays and fragment.o receives the file; otherwise the dialog is
                                // dismissed, with state loss allowed so that dismissing after the
                                // state was saved does not throw.
                                if (dialogCallback.fragment.d.isConstraint()) {
                                    dialogCallback.fragment.o(file);
                                } else {
                                    dialogCallback.fragment.dismissAllowingStateLoss();
                                }
                            }
                        }
                        try {
                            DownloadService service = downloadCallback.this$0;
                            // Whether the app is in the foreground decides the install path. In
                            // the background, and only if a notification was built, the finished
                            // notification gets a tap-to-install PendingIntent. Otherwise
                            // notification 0 is removed and installation starts at once.
                            if (!UpdateUtils.isAppOnForeground(service) && service.d != null) {
                                // 应用在后台时通过通知点击安装
                                Intent intent = UpdateUtils.getInstallIntent(service, file);
                                // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching
                                // earlier PendingIntent and replaces its extras with those of this
                                // install intent.
                                PendingIntent activity = PendingIntent.getActivity(downloadCallback.this$0, 0, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                                // setProgress(0, 0, false) removes the progress bar, and
                                // DEFAULT_ALL gives this final update the default sound, vibration
                                // and lights.
                                downloadCallback.this$0.d.setContentIntent(activity)
                                        .setContentTitle(UpdateUtils.getAppName(downloadCallback.this$0))
                                        .setContentText("下载完成，请点击安装")
                                        .setProgress(0, 0, false).setDefaults(Notification.DEFAULT_ALL);
                                Notification notification = downloadCallback.this$0.d.build();
                                // Assigning flags replaces the whole field, so this value alone
                                // decides the flags and drops any that the builder set.
                                notification.flags = 16;
                                downloadCallback.this$0.b_4.notify(0, notification);
                            } else {
                                downloadCallback.this$0.b_4.cancel(0);
                                DownloadService.b_2 installListener = downloadCallback.a;
                                if (installListener != null) {
                                    // installApp runs unless the listener's a(file) returns true,
                                    // and it always runs when there is no listener.
                                    if (!((UpdateDialogCallback) installListener).a(file)) {
                                        UpdateUtils.installApp(downloadCallback.this$0, file);
                                    }
                                } else {
                                    UpdateUtils.installApp(downloadCallback.this$0, file);
                                }
                            }
                            DownloadService.a(downloadCallback.this$0);
                        } catch (Exception e) {
                            // Exceptions from the install or notification steps are only logged,
                            // so they never reach OkGo.
                            e.printStackTrace();
                        } finally {
                            DownloadService.a(downloadCallback.this$0);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Shows a toast and dismisses the dialog if it is still attached, then
                        // removes notification 0 and calls DownloadService.a, so a failed download
                        // leaves no progress notification behind.
                        super.onError(response);
                        DownloadService.c_2 downloadCallback = (DownloadService.c_2) callBack;
                        Toast.makeText(downloadCallback.this$0, "更新新版本出错，异常", Toast.LENGTH_SHORT).show();
                        DownloadService.b_2 listener = downloadCallback.a;
                        if (listener != null) {
                            UpdateDialogCallback dialogCallback = (UpdateDialogCallback) listener;
                            if (!dialogCallback.fragment.isRemoving()) {
                                dialogCallback.fragment.dismissAllowingStateLoss();
                            }
                        }
                        try {
                            downloadCallback.this$0.b_4.cancel(0);
                            DownloadService.a(downloadCallback.this$0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        DownloadService.c_2 downloadCallback = (DownloadService.c_2) callBack;
                        // fraction runs from 0 to 1, so 0.374 becomes 37.4 and rounds to 37.
                        // downloadCallback.b holds the last rate shown, so the dialog and
                        // notification are redrawn at most once per whole percent, about 101 times
                        // per download.
                        float percent = progress.fraction * 100.0F;
                        int rate = Math.round(percent);
                        // 进度百分比变化时才刷新
                        if (downloadCallback.b != rate) {
                            DownloadService.b_2 listener = downloadCallback.a;
                            if (listener != null) {
                                UpdateDialogCallback dialogCallback = (UpdateDialogCallback) listener;
                                if (!dialogCallback.fragment.isRemoving()) {
                                    dialogCallback.fragment.e.setProgress(Math.round(percent));
                                    dialogCallback.fragment.e.setMax(100);
                                }
                            }
                            NotificationCompat.Builder builder = downloadCallback.this$0.d;
                            if (builder != null) {
                                // The title is the fixed prefix joined with the app name through
                                // PathJoiner, the text reads like "37%", and setProgress(100,
                                // rate, false) draws a determinate bar.
                                builder.setContentTitle(PathJoiner.builder("正在下载：")
                                        .append(UpdateUtils.getAppName(downloadCallback.this$0)).toString())
                                        .setContentText(rate + "%")
                                        .setProgress(100, rate, false).setWhen(System.currentTimeMillis());
                                Notification notification = downloadCallback.this$0.d.build();
                                // The flags are again assigned as a whole value, and this value
                                // differs from the one used for the finished notification.
                                notification.flags = 24;
                                downloadCallback.this$0.b_4.notify(0, notification);
                            }
                            downloadCallback.b = rate;
                        }
                    }
                });
    }
}
