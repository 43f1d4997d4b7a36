/*
 * notifyResult receives one PermissionState per permission asked for. GrantedCallback is the
 * narrower hook for code that only needs to know when all of them are granted.
 */
package app.access;

import app.permission.sdk.request.PermissionState;

import java.util.List;

/**
 * A pending permission request, answered once with the state of each permission asked for.
 */
public interface PermissionRequest {

    void notifyResult(List<PermissionState> states);

    /**
     * Called once every permission asked for is granted.
     */
    interface GrantedCallback {
        void onGranted();
    }
}
