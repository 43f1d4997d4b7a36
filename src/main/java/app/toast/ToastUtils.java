/*
 * Every form ends in show(Context, String, boolean), and showToast, showMessage and showTip are
 * aliases of it. The forms without a context depend on AppContext.context, so they show nothing
 * while it is null.
 */
package app.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.core.AppContext;

/**
 * Short or long toasts; the boolean picks the long duration. The forms without a context use the
 * application context kept in AppContext.
 */
public class ToastUtils {

    public static void show(Context context, String message, boolean longDuration) {
        // Nothing is shown without a context or for an empty message.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Example: show(ctx, "saved", true) shows "saved" with LENGTH_LONG, and false would give
        // LENGTH_SHORT.
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(String message, boolean longDuration) {
        show(AppContext.context, message, longDuration);
    }

    public static void showToast(Context context, String message, boolean longDuration) {
        show(context, message, longDuration);
    }

    public static void showToast(Context context, int resId, boolean longDuration) {
        if (context != null) {
            // The resource is looked up only when there is a context; an unknown resId makes
            // getString throw Resources.NotFoundException.
            show(context, context.getString(resId), longDuration);
        }
    }

    public static void showToast(String message, boolean longDuration) {
        show(AppContext.context, message, longDuration);
    }

    public static void showMessage(Context context, String message, boolean longDuration) {
        show(context, message, longDuration);
    }

    public static void showTip(Context context, String message, boolean longDuration) {
        show(context, message, longDuration);
    }
}
