/*
 * Checks through the package manager whether a package is installed, using a fallback context when
 * none is given.
 */
package framework.common.utils.app;

import android.content.Context;
import android.content.pm.PackageManager;

import app.base.BaseApplication;

public class PackageUtils {

    /**
     * 判断应用是否已安装；context 为空时使用应用上下文
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context falls back to BaseApplication.appContext, which must already be set.
        Context ctx = context != null ? context : BaseApplication.appContext;
        try {
            // Flag 0 asks for no extra details; a missing package throws NameNotFoundException,
            // which is mapped to false.
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
