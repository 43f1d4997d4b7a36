/*
 * PermissionHelper calls at most one hook per request, and onDenied gets null when the request
 * came back with no permissions.
 */
package app.permission;

/**
 * Outcome of a permission request: onGranted when every permission was granted, otherwise
 * onDenied with the first permission refused.
 */
public abstract class PermissionAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
