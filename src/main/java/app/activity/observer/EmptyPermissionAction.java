/*
 * Permission callback whose grant and denial handlers both do nothing, so a request made with it
 * triggers no follow-up.
 */
package app.activity.observer;

import app.permission.PermissionAction;

import cn.melvirio.afbase.activity.AfActivity;

public class EmptyPermissionAction extends PermissionAction{

    public EmptyPermissionAction(AfActivity activity) {
    }

    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied(String permission) {

    }
}
