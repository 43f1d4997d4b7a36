/*
 * Immutable holder pairing a request code with parallel arrays: grantResults[i] tells whether
 * permissions[i] was granted.
 */
package app.dalroto;

/**
 * Outcome of one permission request: each permission with whether it was granted.
 */
public class PermissionResult {

    public final int requestCode;
    public final String[] permissions;
    public final boolean[] grantResults;

    public PermissionResult(int requestCode, String[] permissions, boolean[] grantResults) {
        this.requestCode = requestCode;
        // Both arrays are stored as the references passed in, so changes the caller makes later
        // show through here.
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
