/*
 * On confirm, asks for location permission through PermissionRationaleDialog and overrides its
 * grant callback so MainActivity starts location updates afterwards.
 */
package app.ui.start;

import app.widget.dialog.OnConfirmListener;
import app.permission.PermissionConstants;
import app.permission.PermissionRationaleDialog;

import com.zenraren.cms.hnsrst.MainActivity;

import java.util.List;

public class LocationPermissionTask extends OnConfirmListener {

    public final MainActivity activity;

    public LocationPermissionTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        new PermissionRationaleDialog(activity.activity, PermissionConstants.LOCATION) {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A full grant notifies grantListener when one is set; a partial grant calls
                // onPartialGrant instead.
                if (all) {
                    if (grantListener != null) {
                        grantListener.onGranted();
                    }
                } else {
                    onPartialGrant();
                }
                // Location updates start after any grant, full or partial.
                LocationPermissionTask.this.activity.startLocationUpdates();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A denial keeps the base dialog's handling unchanged.
                super.onDenied(permissions, never);
            }
        }.request(null);
    }
}
