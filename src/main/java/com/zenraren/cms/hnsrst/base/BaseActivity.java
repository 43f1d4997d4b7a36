/*
 * Base activity for data-bound MVVM screens. Start events become intents for
 * BaseContainerActivity. onCreate tags crash reports with the subclass's getSceneTag and labels
 * the back button. Each onResume checks for a proxy or VPN: if one is found, a dialog is shown
 * whose confirm button exits the app through AppManager; if not, any dialog left from an earlier
 * resume is dismissed and dropped.
 */
package com.zenraren.cms.hnsrst.base;

import app.widget.dialog.OnConfirmListener;
import lib.common.utils.lifecycle.AppManager;

import app.dialog2.MaterialHintDialog;
import app.support.NetworkUtils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.melvirio.afbase.activity.AfActivity;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.R;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>  extends AfActivity<V, VM> {

    @Override
    public void onEventStart(String eventName, Bundle bundle) {
        // Both start methods build their intent with BaseContainerActivity.createIntent from the
        // event name and bundle, so the target screen is chosen there, not here.
        startActivity(BaseContainerActivity.createIntent(activity, eventName, bundle));
    }

    @Override
    public void onEventStartForResult(String eventName, Bundle bundle, int requestCode) {
        startActivityForResult(BaseContainerActivity.createIntent(activity, eventName, bundle), requestCode);
    }

    @Override
    public void onEventReceive(String eventName, Bundle bundle) {
        // Empty names return early, and non-empty names are ignored as well, so receive events do
        // nothing unless a subclass overrides them.
        if (TextUtils.isEmpty(eventName)) return;
    }

    @Override
    public void onEventReceiveForResult(String eventName, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(eventName)) return;
    }

    @Override
    public void initBackButton() {
    }

    @Override
    public boolean isSlideEnabled() {
        return true;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    public abstract int getSceneTag();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSceneTag is called during onCreate, so a subclass must return its tag without relying
        // on state that is set later.
        CrashReport.setUserSceneTag(activity, getSceneTag());
        ImageView iv_bar_back = findViewById(R.id.iv_bar_back);
        // If the layout has a back button, it gets an accessibility description.
        if (iv_bar_back != null) iv_bar_back.setContentDescription("返回");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume catches a proxy or VPN that was turned on while the app was in
        // the background.
        checkNetwork(this);
    }

    // 网络环境不安全时弹出风险提示，确认后退出应用
    public void checkNetwork(Context context) {
        if (NetworkUtils.isProxySet(context) || NetworkUtils.isVpnConnected(context)) {
            // The dialog is created once and reused as long as the risky network remains.
            if (riskDialog == null) {
                riskDialog = new MaterialHintDialog(activity);
                riskDialog.setDialogCancelable(false);
            }
            riskDialog.showTitleMessage("风险提示", "您的网络环境不符合安全要求，请更换网络后重试", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    AppManager.getInstance().exitApp();
                }
            });
        } else {
            // Once the network passes the check, the dialog is dismissed and the field is cleared,
            // so a later failure builds a new dialog.
            if (riskDialog != null) {
                riskDialog.dismissDialog();
                riskDialog = null;
            }
        }
    }

    /**
     * Null whenever no risk dialog is pending.
     */
    public MaterialHintDialog riskDialog;
}
