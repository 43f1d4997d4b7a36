// Stand-in for the PingAn SDK's bundled permission library (request side), called by the EsscSDK
// native stand-ins: it reports the permissions' current state to the callback. It does not open the
// system dialog itself (its answer would go to the activity, not here): permissions the app holds
// come back through onGranted, the rest through onDenied.
package essclib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class Permissions {
    private Permissions() {
    }

    public static void request(Activity activity, OnPermissionCallback callback, String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                // This call is also false for a permission that was never requested, so never can
                // come out true even though the user was never asked.
                never |= !activity.shouldShowRequestPermissionRationale(permission);
            }
            callback.onDenied(denied, never);
        }
    }
}
