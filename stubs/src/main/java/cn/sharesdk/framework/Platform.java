// Stand-in for ShareSDK's Platform (a third-party sign-in/share service such as WeChat). The service
// can't be reached here: an authorisation request answers the app's listener with an error, and the
// platform's user stays empty.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String clientPackage;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** True while the platform holds a signed-in user's token. */
    public boolean isAuthValid() {
        return db.getToken() != null && db.getUserId() != null;
    }

    /**
     * removeCookie is ignored here; ShareSDK clears the web sign-in cookies when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * Ignored here; in ShareSDK, true turns off sign-in through the platform's own app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Requests the user's profile (action 8); the service is not available, so the listener gets an error. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " sign-in service is not available"));
        }
    }

    /** True when the platform's own app is installed on the device. */
    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null || clientPackage == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
