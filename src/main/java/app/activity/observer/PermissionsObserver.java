/*
 * LiveData observer that unpacks a permission request from a raw Map payload and hands it to the
 * activity's requestPermissionsWithCallback.
 */
package app.activity.observer;

import androidx.lifecycle.Observer;

import app.permission.PermissionAction;

import cn.melvirio.afbase.activity.AfActivity;

import java.util.Map;

public class PermissionsObserver implements Observer {
    public final AfActivity activity;

    public PermissionsObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The Map should hold a String array under PERMISSIONS and a PermissionAction under
        // PERMISSIONS_ACTION; a value of another type throws ClassCastException on the casts
        // below.
        Map map = (Map)value;
        String[] PERMISSIONS = ((String[]) map.get("PERMISSIONS"));
        PermissionAction PERMISSIONS_ACTION = ((PermissionAction) map.get("PERMISSIONS_ACTION"));
        activity.requestPermissionsWithCallback(PERMISSIONS, PERMISSIONS_ACTION);
    }
}
