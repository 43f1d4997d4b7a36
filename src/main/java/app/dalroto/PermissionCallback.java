/*
 * Callback interface that delivers a PermissionResult for special permissions granted through
 * system settings.
 */
package app.dalroto;

/**
 * Answer to a special-permission request (one granted in system settings).
 */
public interface PermissionCallback {

    void onResult(PermissionResult result);
}
