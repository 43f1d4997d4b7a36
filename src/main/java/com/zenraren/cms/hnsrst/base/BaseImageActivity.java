/*
 * Image-capable counterpart of BaseActivity, built on AfImageActivity. It has the same
 * container-activity navigation, crash scene tag and back-button label. Its onResume runs the
 * proxy/VPN check inline. Confirming the dialog is handled by a RiskConfirmListener built with
 * this activity, in place of an anonymous listener that exits the app.
 */
package com.zenraren.cms.hnsrst.base;

import app.dialog2.MaterialHintDialog;
import project.shared.app.common.listener.RiskConfirmListener;
import app.support.NetworkUtils;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afimage.activity.AfImageActivity;

import com.zenraren.cms.hnsrst.R;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseImageActivity<V extends ViewDataBinding, VM extends BaseViewModel>  extends AfImageActivity<V, VM> {

    @Override
    public void onEventStart(String eventName, Bundle bundle) {
        // Both start methods go through BaseContainerActivity.createIntent, as in BaseActivity.
        startActivity(BaseContainerActivity.createIntent(activity, eventName, bundle));
    }

    @Override
    public void onEventStartForResult(String eventName, Bundle bundle, int requestCode) {
        startActivityForResult(BaseContainerActivity.createIntent(activity, eventName, bundle), requestCode);
    }

    @Override
    public void onEventReceive(String eventName, Bundle bundle) {
        // Receive events are ignored whether or not the name is empty.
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
        // getSceneTag is read during onCreate, after the superclass onCreate has run.
        CrashReport.setUserSceneTag(activity, getSceneTag());
        ImageView iv_bar_back = findViewById(R.id.iv_bar_back);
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
        // 网络环境不安全时弹出风险提示
        if (NetworkUtils.isProxySet(this) || NetworkUtils.isVpnConnected(this)) {
            // One dialog is reused while the condition lasts; what confirming does is left to
            // RiskConfirmListener.
            if (riskDialog == null) {
                riskDialog = new MaterialHintDialog(activity);
                riskDialog.setDialogCancelable(false);
            }
            riskDialog.showTitleMessage("风险提示", "您的网络环境不符合安全要求，请更换网络后重试", new RiskConfirmListener(this));
        } else {
            // When the network passes, a pending dialog is dismissed and the field is cleared, so
            // the next failure creates a fresh one.
            if (riskDialog != null) {
                riskDialog.dismissDialog();
                riskDialog = null;
            }
        }
    }

    public MaterialHintDialog riskDialog;
}
