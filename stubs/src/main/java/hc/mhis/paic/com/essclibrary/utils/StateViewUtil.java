// Stand-in for the PingAn SDK's status-bar helper: colours the activity's status bar.
package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StateViewUtil {
    public static void setSVColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
