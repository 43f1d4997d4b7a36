/*
 * Holds one process-wide blocking progress dialog. getInstance lazily creates the single
 * LoadingDialog. showProgress shows or updates a non-cancelable ProgressDialog tied to one
 * context, and dismissProgress closes it and forgets it. Failures in either call are printed and
 * swallowed rather than thrown.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {


    private LoadingDialog() {
    }

    public static LoadingDialog instance;
    //构造方法私有化，只允许通过getInstance()方法获取LoadingDialog对象

    public static synchronized LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public ProgressDialog progressDialog = null;

    private Context progressContext = null;

    /**
     * A dialog that exists but is not showing keeps its reference and context, so a later
     * showProgress with the same context reuses it.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                progressContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(Context context, CharSequence tip) {
        if (context == null) {
            return;
        }
        try {
            // Reused while one is held for the same context.
            if (progressDialog != null && progressContext != context) {
                // A dialog bound to another context is dismissed and replaced, so the new dialog
                // belongs to the screen that was passed in.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog = null;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressContext = context;
            }
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(		false);
            //显示的文本
            progressDialog.setMessage(tip);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
