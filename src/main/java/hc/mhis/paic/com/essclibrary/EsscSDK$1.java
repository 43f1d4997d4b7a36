/*
 * Permission callback that keeps the activity, face request and face listener it was built with.
 * When permissions come back it either opens the face-detection screen or shows a permission tips
 * dialog.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.support.annotation.Keep;

import app.permission.PermissionHelper;

import essclib.permissions.OnPermissionCallback;

import hc.mhis.paic.com.essclibrary.activity.ESSCFaceDetectActivity;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.utils.PermissionUtils;

import java.util.List;

@Keep
public class EsscSDK$1 implements OnPermissionCallback {
    @Keep
    public final EsscSDK this$0;
    @Keep
    public final Activity val$context;
    @Keep
    public final String val$faceReq;
    @Keep
    public final PingAnFaceLitener val$pingAnFaceLitener;

    @Keep
    public EsscSDK$1(EsscSDK esscSDK, Activity activity, String faceReq, PingAnFaceLitener pingAnFaceLitener) {
        this.this$0 = esscSDK;
        this.val$context = activity;
        this.val$faceReq = faceReq;
        this.val$pingAnFaceLitener = pingAnFaceLitener;
    }

    @Override
    @Keep
    public void onGranted(@NonNull List<String> list, boolean z) {
        // The grant path opens face detection only when the boolean is true. When it is false,
        // this method returns without launching anything or showing the tips dialog.
        if (z) {
            ESSCFaceDetectActivity.toNextActivity(val$context, val$faceReq, val$pingAnFaceLitener);
        }
    }

    @Override
    @Keep
    public void onDenied(@NonNull List<String> list, boolean z) {
        // Every denial logs the result and then shows the tips dialog on the stored activity's
        // fragment manager, whatever the flag says.
        PermissionHelper.logDenied(this, list, z);
        PermissionUtils.showPermissionTipsDialog(val$context.getFragmentManager());
    }
}
