/*
 * Permission callback that, once granted, calls downloadFile on the activity that owns the given
 * StatuteJsBridge.
 */
package app.ui.callback;

import app.access.PermissionRequest;

import com.zenraren.cms.hnsrst.activity.PolicyStatuteActivity;

public final class PolicyStatuteAgreeCallback implements PermissionRequest.GrantedCallback {
    public final PolicyStatuteActivity.StatuteJsBridge statuteListener;

    public PolicyStatuteAgreeCallback(PolicyStatuteActivity.StatuteJsBridge statuteListener) {
        this.statuteListener = statuteListener;
    }

    @Override
    public final void onGranted() {
        // The bridge's activity field is read when permission is granted, not when this callback
        // is built.
        statuteListener.activity.downloadFile();
    }
}
