// Stand-in for the PingAn SDK's screen helper: isDeviceFolded tells whether the screen is as wide as
// an unfolded foldable (shorter side over 3/4 of the longer one), where the SDK narrows its window to 9:16.
package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static boolean isDeviceFolded(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int shorter = Math.min(dm.widthPixels, dm.heightPixels);
        int longer = Math.max(dm.widthPixels, dm.heightPixels);
        return longer > 0 && shorter * 4 > longer * 3;
    }
}
