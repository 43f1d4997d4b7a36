/*
 * Abstract dialog base created from a context alone, with no result callback argument.
 */
package app.ui.dialog;

import app.dialog.BaseDialog;

import android.content.Context;

/**
 *  简单的弹窗
 */
public abstract class SimpleDialog extends BaseDialog {


    public SimpleDialog(Context context) {
        super(context);
    }

}
