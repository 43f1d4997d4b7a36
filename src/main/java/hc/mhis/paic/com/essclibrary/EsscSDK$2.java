/*
 * Permission callback that holds only the requesting activity. A grant with a true flag starts the
 * scan screen for a result, and any denial logs the outcome and shows a permission tips dialog.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.support.annotation.Keep;

import app.permission.PermissionHelper;

import essclib.permissions.OnPermissionCallback;

import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;
import hc.mhis.paic.com.essclibrary.utils.PermissionUtils;

import java.util.List;

@Keep
public class EsscSDK$2 implements OnPermissionCallback {
    @Keep
    public final EsscSDK this$0;
    @Keep
    public final Activity val$context;

    @Keep
    public EsscSDK$2(EsscSDK esscSDK, Activity activity) {
        this.this$0 = esscSDK;
        this.val$context = activity;
    }

    @Override
    @Keep
    public void onGranted(@NonNull List<String> list, boolean z) {
        // A false flag on the grant path does nothing, so the caller gets neither the scanner nor
        // the tips dialog.
        if (z) {
            ESSCScanCodeActivity.toScanActivity(val$context);
        }
    }

    @Override
    @Keep
    public void onDenied(@NonNull List<String> list, boolean z) {
        PermissionHelper.logDenied(this, list, z);
        PermissionUtils.showPermissionTipsDialog(val$context.getFragmentManager());
    }
}
