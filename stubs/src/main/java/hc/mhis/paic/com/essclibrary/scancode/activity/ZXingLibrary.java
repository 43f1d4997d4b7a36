// Stand-in for the PingAn SDK's scanner set-up: initDisplayOpinion records the screen size and
// density the scanner sizes its frame from.
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.app.Application;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    public static float density;
    public static int screenWidthPx;
    public static int screenHeightPx;

    public static void initDisplayOpinion(Application application) {
        if (application == null) {
            return;
        }
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}
