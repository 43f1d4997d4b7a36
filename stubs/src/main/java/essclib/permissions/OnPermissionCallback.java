// Stand-in for the PingAn SDK's bundled permission library: the answer to a permission request.
// onGranted(granted, all): all is true when every permission asked for is granted;
// onDenied(denied, never): never is true when the user has refused them for good.
package essclib.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
