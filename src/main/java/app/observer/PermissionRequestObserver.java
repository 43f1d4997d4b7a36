/*
 * Turns a map payload into a runtime permission request. PERMISSIONS holds the permission names
 * and PERMISSIONS_ACTION the callback, and both go with the fragment to the shared
 * PermissionHelper.
 */
package app.observer;

import androidx.lifecycle.Observer;

import app.permission.PermissionAction;
import app.permission.PermissionHelper;
import cn.melvirio.afbase.fragment.AfDialogFragment;

import java.util.Map;
import java.util.Objects;

public class PermissionRequestObserver implements Observer {

    public final AfDialogFragment fragment;

    public PermissionRequestObserver(AfDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Map<String, Object> map = (Map<String, Object>) o;
        String[] permissions = (String[]) map.get("PERMISSIONS");
        PermissionAction action = (PermissionAction) map.get("PERMISSIONS_ACTION");
        Objects.requireNonNull(fragment);
        // With a null or empty permission array the helper is not called at all, so the action
        // receives nothing from this path.
        if (permissions != null && permissions.length > 0) {
            PermissionHelper.getInstance().requestPermissions(
                    fragment,
                    permissions,
                    action
            );
        }
    }
}
