/*
 * Confirm handler that opens the CALL permission rationale dialog on MainActivity's activity field
 * and requests the permission with a null argument; cancelling does nothing.
 */
package app.ui.start;

import app.widget.dialog.OnConfirmListener;
import app.permission.PermissionConstants;
import app.permission.PermissionRationaleDialog;

import com.zenraren.cms.hnsrst.MainActivity;

public class CallPermissionTask extends OnConfirmListener {

    public final MainActivity activity;

    public CallPermissionTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        new PermissionRationaleDialog(this.activity.activity, PermissionConstants.CALL).request(null);
    }

}
