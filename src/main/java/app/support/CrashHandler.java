/*
 * Turns an uncaught exception into a crash report and then ends the process. For a non-null
 * throwable, uncaughtException does four things in turn. It gathers the app's version name and
 * code plus every static field of Build into deviceInfo. It starts a ToastThread, which reads
 * context to show a crash message. It writes the collected lines and stack traces to a file on
 * external storage. Then it sleeps and kills the process. A null throwable is passed to
 * defaultHandler when one is set. The single instance comes from getInstance, and context must be
 * assigned before a crash arrives because it is read without a null check.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import app.util.ActivityStack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // 程序的Context对象
    public Context context;

    // 异常未处理时交给的UncaughtException处理类
    public Thread.UncaughtExceptionHandler defaultHandler;

    // CrashHandler实例
    @SuppressLint("StaticFieldLeak")
    public static CrashHandler instance;

    /**
     * Because the map is a field, entries stay across calls; each crash overwrites keys of the
     * same name.
     */
    public Map<String, String> deviceInfo = new HashMap<>();

    /**
     * Gives the readable part of the report file name; the millisecond timestamp appended after it
     * keeps two crashes in the same second apart.
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault());

    //保证只有一个CrashHandler实例
    private CrashHandler() {

    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // Stays true for any non-null throwable, so only a null one can reach defaultHandler
        // below.
        boolean isHandle = true;
        if (ex != null) {
            // 收集设备信息
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    // A null versionName is stored as the text "null" so the report line still has
                    // a value.
                    String versionName = packageInfo.versionName == null ? "null" : packageInfo.versionName;
                    String versionCode = packageInfo.versionCode + "";
                    deviceInfo.put("versionName", versionName);
                    deviceInfo.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("CrashUtils", "an error occured when collect package info", e);
            }
            // Reads each static field of Build through reflection, such as MODEL or BRAND, and
            // stores its name with its string form.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                // A field whose value is null makes toString throw; the catch skips just that
                // field and the loop goes on.
                try {
                    field.setAccessible(true);
                    deviceInfo.put(field.getName(), field.get(null).toString());
                    Log.d("CrashUtils", field.getName() + " : " + field.get(null));
                } catch (Exception e) {
                    Log.e("CrashUtils", "an error occured when collect crash info", e);
                }
            }

            //使用Toast提示程序崩溃
            new ToastThread(this).start();

            // 保存错误报告文件
            StringBuffer buffer = new StringBuffer();
            // Writes one "key=value" line per entry, in the HashMap's unspecified order, ahead of
            // the stack traces.
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                buffer.append(key + "=" + value + "\n");

            }
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            // Walks the cause chain, printing each cause's trace into the same writer after the
            // top-level trace.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String result = writer.toString();
            buffer.append(result);

            // 取得当前 Activity 的类名（结果未使用）
            ActivityStack activityStack = ActivityStack.getInstance();
            Stack<Activity> activities = activityStack.activities;
            Activity currentActivity = activities != null && activities.size() > 0 ? activities.lastElement() : null;
            if (currentActivity != null) {
                currentActivity.getClass().getCanonicalName();
            }
            buffer.toString();

            try {
                long timestamp = System.currentTimeMillis();
                String time = dateFormat.format(new Date());
                String fileName = "crash_" + time + "_" + timestamp + ".txt";
                // The report is written only when external storage is mounted and the directory
                // exists or can be made; otherwise it is dropped without notice. The path is
                // external storage, then /crash/, the package name, and crash_<formatted
                // time>_<millis>.txt.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/crash/" + context.getPackageName() + File.separator;
                    File dir = new File(path);
                    boolean isSDCardReady = dir.exists();
                    if (!isSDCardReady) {
                        isSDCardReady = dir.mkdirs();
                    }
                    if (isSDCardReady) {
                        FileOutputStream outputStream = new FileOutputStream(path + fileName);
                        outputStream.write(buffer.toString().getBytes());
                        outputStream.flush();
                        outputStream.close();
                    }
                }
            } catch (Exception e) {
                // A failure while writing is only logged, and the handler still goes on to end the
                // process.
                Log.e("CrashUtils", "an error occured while writing file...", e);
            }

        } else {
            isHandle = false;
        }
        // When ex is null and defaultHandler is also null, control falls to the else branch, so
        // the process is still killed.
        if (!isHandle && defaultHandler != null) {
            //没有处理时交给defaultHandler来处理
            defaultHandler.uncaughtException(t, ex);
        } else {
            try {
                //Sleep 3秒，以保证 Toast 已经显示，如果不延迟，应用将直接关闭，Toast 就不会出现
                Thread.sleep(3000);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.gc();
                System.exit(0);
            } catch (InterruptedException e) {
                // If the sleep is interrupted, the process is not killed here and the method just
                // returns.
                Log.e("CrashUtils", "error : ", e);
            }
        }
    }
}
