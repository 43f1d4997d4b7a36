/*
 * Lazily created singleton. setUserId and setAccount forward to PushManager, where a non-empty
 * value sets the push alias and an empty one deletes it. showMessage only writes to the log, and
 * isNetworkAvailable reports whether there is an active connected network.
 */
package lib.app.common.module.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.core.AppContext;

import ext.app.common.core.push.PushManager;

/**
 * Ties the signed-in account to the push service and reports push results to the log.
 */
public class AnalyticsManager {

    private static AnalyticsManager instance;

    /**
     * The application context, once the application has set it.
     */
    public Context context = AppContext.context;

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * The push alias follows the user id; "" removes it at logout.
     */
    public void setUserId(String userId) {
        PushManager.getInstance().setUserId(userId);
    }

    public void setAccount(String account) {
        // An account is used as the alias in the same way as a user id.
        setUserId(account);
    }

    public void showMessage(String message, Context context) {
        // The context argument is not used; String.valueOf writes a null message as "null".
        Log.i("AnalyticsManager", String.valueOf(message));
    }

    public boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null context, a missing ConnectivityManager or no active network all give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
