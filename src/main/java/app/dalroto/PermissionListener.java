/*
 * Callback interface that receives every PermissionResult a proxy fragment handles.
 */
package app.dalroto;

/**
 * Told of every permission result a proxy fragment receives.
 */
public interface PermissionListener {

    void onPermissionResult(PermissionResult result);
}
