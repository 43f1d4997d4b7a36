/*
 * Immutable record filled in by whoever creates it. The three flags are independent, so granted
 * and currentlyGranted can disagree when the state changed after the request.
 */
package app.permission.sdk.request;

/**
 * One permission of a request: whether the request granted it, whether it is a special
 * permission (granted in system settings) and whether it is held now.
 */
public class PermissionState {

    public final String permission;
    public final boolean granted;
    public final boolean special;
    public final boolean currentlyGranted;

    public PermissionState(String permission, boolean granted, boolean special, boolean currentlyGranted) {
        this.permission = permission;
        this.granted = granted;
        this.special = special;
        this.currentlyGranted = currentlyGranted;
    }
}
