// Stand-in for the PingAn SDK's permission tips: a dialog that tells the user which permission the
// card service needs and where to turn it on.
package hc.mhis.paic.com.essclibrary.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class PermissionUtils {
    public static final String TAG = "essc_permission_tips";

    public static void showPermissionTipsDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        new TipsDialog().show(fragmentManager, TAG);
    }

    public static class TipsDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle("权限申请")
                    .setMessage("电子社保卡需要相机权限，请在系统设置中开启后重试")
                    .setPositiveButton("知道了", null)
                    .create();
        }
    }
}
