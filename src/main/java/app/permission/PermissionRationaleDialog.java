/*
 * Wraps PermissionHelper for one activity and one permission group. request stores the caller's
 * GrantedCallback and asks through the helper. On a refusal it checks every permission again, to
 * split the group into granted and denied and to decide whether the refusal is permanent. A full
 * grant reaches the callback, a partial grant goes to onPartialGrant, and a permanent refusal can
 * show the settings dialog. requestPermission, requestPermissions and show are aliases of request.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;

import app.access.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests a permission group. When the user has refused for good, a dialog with the given title
 * and message offers to open the app's settings page. Subclasses may override the outcome hooks.
 */
public class PermissionRationaleDialog {

    public final Activity activity;
    public final String[] permissions;
    public final String title;
    public final String message;

    /**
     * Told when every permission is granted.
     */
    public PermissionRequest.GrantedCallback grantListener;

    /**
     * With no title and no message, onDenied never shows the settings dialog for this form.
     */
    public PermissionRationaleDialog(Activity activity, String[] permissions) {
        this(activity, permissions, null, null);
    }

    public PermissionRationaleDialog(Activity activity, String[] permissions, String title, String message) {
        this.activity = activity;
        this.permissions = permissions;
        this.title = title;
        this.message = message;
    }

    public void request(PermissionRequest.GrantedCallback callback) {
        // Replaced on every call, so only the latest callback hears of a grant.
        grantListener = callback;
        PermissionHelper.getInstance().requestPermissions(activity, permissions, new PermissionAction() {
            @Override
            public void onGranted() {
                PermissionRationaleDialog.this.onGranted(Arrays.asList(permissions), true);
            }

            @Override
            public void onDenied(String permission) {
                // The helper reports only the first refusal, so the state of every permission is
                // read again here.
                List<String> granted = new ArrayList<>();
                List<String> denied = new ArrayList<>();
                // Stays true only if no denied permission still has a rationale; after a refusal,
                // false from shouldShowRequestPermissionRationale means the system will not ask
                // again. Example: COARSE denied with a rationale and FINE denied without one gives
                // never false.
                boolean never = true;
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(p);
                    } else {
                        denied.add(p);
                        // The system offers no rationale once the user has refused for good.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                            never = false;
                        }
                    }
                }
                // A partial grant is reported before the denial, and only when at least one
                // permission is held.
                if (!granted.isEmpty()) {
                    PermissionRationaleDialog.this.onGranted(granted, false);
                }
                PermissionRationaleDialog.this.onDenied(denied, never);
            }
        });
    }

    public void requestPermission(PermissionRequest.GrantedCallback callback) {
        request(callback);
    }

    public void requestPermissions(PermissionRequest.GrantedCallback callback) {
        request(callback);
    }

    public void show(PermissionRequest.GrantedCallback callback) {
        request(callback);
    }

    /**
     * all is false when only some of the permissions were granted.
     */
    public void onGranted(List<String> permissions, boolean all) {
        // The grant callback runs only for a full grant; a partial grant goes to onPartialGrant
        // alone.
        if (all) {
            if (grantListener != null) {
                grantListener.onGranted();
            }
        } else {
            onPartialGrant();
        }
    }

    /**
     * Called at most once per request, and only when one permission of the group was granted while
     * another was refused.
     */
    public void onPartialGrant() {
    }

    /**
     * never is true when the user chose not to be asked again; then only the settings page can
     * grant the permissions.
     */
    public void onDenied(List<String> permissions, boolean never) {
        // Nothing is shown for a refusal that can still be asked again, when there is no message,
        // or while the activity is finishing.
        if (!never || TextUtils.isEmpty(message) || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens this app's details page in system settings, where the user can grant
                    // the permissions by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }

    /**
     * Anonymous grant callbacks of the screens.
     */
    public interface Callback extends PermissionRequest.GrantedCallback {
    }
}
