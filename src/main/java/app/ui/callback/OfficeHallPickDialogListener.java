/*
 * Dialog item listener that sends the chosen item to the JS bridge. Item 0 calls goXiangChe and
 * item 1 calls goXiangJi.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

public final class OfficeHallPickDialogListener implements DialogInterface.OnClickListener {
    public final OfficeHallActivity.JsBridge pickListener;

    public OfficeHallPickDialogListener(OfficeHallActivity.JsBridge pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                pickListener.goXiangChe();
                break;
            case 1:
                pickListener.goXiangJi();
                break;
            // Any other index is ignored, so the dialog must list exactly these two actions, in
            // this order.
            default:
                break;
        }
    }
}
