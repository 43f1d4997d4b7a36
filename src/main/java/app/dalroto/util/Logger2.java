/*
 * Static Android logger whose tag names the calling class, method and line, read from the current
 * thread's stack trace. logInfo stays off unless infoEnabled is set, and logError stays off unless
 * debugEnabled is set.
 */
package app.dalroto.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;

public class Logger2 {
    public static final String logDir = Environment.getExternalStorageDirectory().getPath();
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
    public static boolean debugEnabled = false;
    public static boolean infoEnabled = false;

    static {
        new ThreadLocal<FormatBuffer>() {
            @Override
            public FormatBuffer initialValue() {
                return new FormatBuffer();
            }

        };
    }


    public static void logError(String msg) {
        if (!debugEnabled) {
            return;
        }

        // The tag comes from a fixed depth, 4, of the stack trace, so it depends on how many
        // frames lie between this call and the code being logged.
        Log.e(formatTag(Thread.currentThread().getStackTrace()[4]), msg);
    }

    public static void logInfo(String msg) {
        if (!infoEnabled) {
            return;
        }

        Log.i(formatTag(Thread.currentThread().getStackTrace()[4]), msg);
    }

    public static String formatTag(StackTraceElement stack) {
        String filename = stack.getClassName();
        // Keeps only the part after the last dot, so app.dalroto.net.ResponseDispatcher becomes
        // ResponseDispatcher, and a name with no dot is kept whole because -1 + 1 = 0.
        filename = filename.substring(filename.lastIndexOf(".") + 1);
        String str= java.lang.String.format("%s.%s(Line:%d)", filename, stack.getMethodName(), stack.getLineNumber());
        if (!TextUtils.isEmpty(LogConstants.tag)){
            // With LogConstants.tag set to SDK, a tag reads
            // SDK:ResponseDispatcher.onResponse(Line:256).
            str= LogConstants.tag + ":" + str;
        }
        return str;
    }

    public static class FormatBuffer {
        public StringBuilder output = new StringBuilder();

        public FormatBuffer() {
            new Formatter(output);
        }
    }
}
