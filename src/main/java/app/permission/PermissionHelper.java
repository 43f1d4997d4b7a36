/*
 * One shared instance keeps a single pending PermissionAction between a request and its answer.
 * requestPermissions answers at once when everything is already held. Otherwise it stores the
 * action and asks through the fragment itself, through a headless RequestFragment added to a
 * FragmentActivity, or through ActivityCompat for a plain Activity. The answer must reach
 * onRequestPermissionsResult here, which takes the pending action and reports either the first
 * refusal or a full grant. Because only one action is kept, a second request started before the
 * first is answered replaces the first.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Runs runtime permission requests for activities and fragments. A fragment host passes its
 * onRequestPermissionsResult on to onRequestPermissionsResult here; for an activity host a
 * headless fragment asks and passes the answer on. Either way the pending PermissionAction is
 * answered.
 */
public class PermissionHelper {

    /**
     * Request code of every request made here; the screens check it in their own
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 1025;

    /**
     * Created eagerly; all callers and every RequestFragment reach the same pendingAction through
     * it.
     */
    private static final PermissionHelper instance = new PermissionHelper();

    public PermissionAction pendingAction;

    public static PermissionHelper getInstance() {
        return instance;
    }

    /**
     * Stops at the first permission that is not granted; an empty array counts as all granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions that are not held yet; the answer goes to the activity.
     */
    public static void ensurePermission(Activity activity, String[] permissions) {
        if (!hasPermissions(activity, permissions)) {
            // The whole array is passed, held permissions included, and the result goes to the
            // activity's own onRequestPermissionsResult, not to any PermissionAction.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public static void logDenied(Object source, List<String> permissions, boolean never) {
        Log.w("PermissionHelper", source.getClass().getName() + " denied " + permissions + (never ? " (never ask again)" : ""));
    }

    /**
     * host is an Activity or a Fragment. Permissions already held are answered at once; otherwise
     * the system dialog is shown and action waits for onRequestPermissionsResult.
     */
    public void requestPermissions(Object host, String[] permissions, PermissionAction action) {
        // A Fragment must be attached, because requireContext throws otherwise; a host that is
        // neither a Fragment nor an Activity fails the cast.
        Context context = host instanceof Fragment ? ((Fragment) host).requireContext() : (Activity) host;
        if (hasPermissions(context, permissions)) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        // Stored before asking so that the later answer can find it; a null action is stored too,
        // and the answer is then dropped.
        pendingAction = action;
        // A fragment host gets the result in its own onRequestPermissionsResult and must forward
        // it here.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(permissions, REQUEST_CODE);
        } else if (host instanceof FragmentActivity) {
            // The fragment carries the permissions in its arguments and asks in onCreate;
            // commitAllowingStateLoss lets this run even after the activity has saved its state.
            RequestFragment fragment = new RequestFragment();
            Bundle arguments = new Bundle();
            arguments.putStringArray("permissions", permissions);
            fragment.setArguments(arguments);
            ((FragmentActivity) host).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "permission_request").commitAllowingStateLoss();
        } else {
            ActivityCompat.requestPermissions((Activity) host, permissions, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // Cleared first so that a repeated or late result cannot answer the same action twice.
        PermissionAction action = pendingAction;
        pendingAction = null;
        if (action == null) {
            return;
        }
        // An interrupted request comes back with no results and counts as refused.
        if (permissions.length == 0 || grantResults.length < permissions.length) {
            // Example: permissions {CAMERA} with grantResults {} reports CAMERA, while an empty
            // permissions array reports null.
            action.onDenied(permissions.length > 0 ? permissions[0] : null);
            return;
        }
        // Results are matched by index; the first refused permission is reported, and the rest are
        // not checked.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                action.onDenied(permissions[i]);
                return;
            }
        }
        action.onGranted();
    }

    /**
     * Asks for the permissions in its arguments once added, hands the answer to the helper and
     * removes itself.
     */
    public static class RequestFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // savedInstanceState is non-null when the fragment is recreated, for example after a
            // rotation; asking then would open a second request while the first is still pending.
            String[] permissions = getArguments() == null ? null : getArguments().getStringArray("permissions");
            if (savedInstanceState == null && permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Removed before forwarding and whatever the request code, so the fragment is gone
            // after a single answer.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode == REQUEST_CODE) {
                getInstance().onRequestPermissionsResult(permissions, grantResults);
            }
        }
    }
}
