/*
 * Share dialog with five share buttons, each of which calls SdkImpl.share with its own code, the
 * current ShareData and the application-wide SdkConfig. buildDialog inflates the layout, binds
 * every button to this dialog's onClick, and wraps the view through createDefaultDialog. The
 * caller must set shareData before a button is tapped. Without it, or without the application
 * config, the dialog just closes.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.dialog.BaseDialog;
import lib.module.core.feature.share.SdkConfig;
import project.shared.app.common.map.SdkImpl;
import app.toast.ToastUtils;
import app.util.FastClickUtil;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.app.MyApplication;
import com.zenraren.cms.hnsrst.share.ShareData;

public class ShareDialog extends BaseDialog {

    public TextView qqView; // QQ好友
    public TextView qzoneView; // QQ空间
    public TextView wxView; // 微信好友
    public TextView wzoneView; // 微信朋友圈
    public TextView sinaView; // 新浪
    public TextView cancelView; // 取消

    /**
     * Assigned by the caller after construction; onClick reads it at tap time, so it may be
     * changed between taps.
     */
    public ShareData shareData; // 分享数据

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog buildDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_share, null);
        qqView = view.findViewById(R.id.tv_share_qq);
        qzoneView = view.findViewById(R.id.tv_share_qzone);
        wxView = view.findViewById(R.id.tv_share_wx);
        wzoneView = view.findViewById(R.id.tv_share_wzone);
        sinaView = view.findViewById(R.id.tv_share_sina);
        // The cancel id comes from the cn.melvirio.afimage R class, so dialog_share must contain a
        // view with that library id.
        cancelView = view.findViewById(cn.melvirio.afimage.R.id.tv_dialog_cancel);
        // 设置点击事件
        qqView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        wxView.setOnClickListener(this);
        wzoneView.setOnClickListener(this);
        sinaView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return createDefaultDialog(view, context);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps return early without dismissing, so the dialog stays open.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // A null shareData or an empty url never reaches SdkImpl.share.
        if (shareData == null || TextUtils.isEmpty(shareData.url)) {
            ToastUtils.show(context, "没有分享链接", true);
            dismissDialog();
            return;
        }
        // With no application config nothing is shared, but the dialog still closes below.
        if (MyApplication.mapConfig != null) {
            // Codes 1 to 5 follow the order in which the five share buttons are declared; the
            // cancel button matches none of them and only dismisses.
            if (view.getId() == R.id.tv_share_qq) {
                SdkImpl.share(1, shareData, (SdkConfig) MyApplication.mapConfig);
            } else if (view.getId() == R.id.tv_share_qzone) {
                SdkImpl.share(2, shareData, (SdkConfig) MyApplication.mapConfig);
            } else if (view.getId() == R.id.tv_share_wx) {
                SdkImpl.share(3, shareData, (SdkConfig) MyApplication.mapConfig);
            } else if (view.getId() == R.id.tv_share_wzone) {
                SdkImpl.share(4, shareData, (SdkConfig) MyApplication.mapConfig);
            } else if (view.getId() == R.id.tv_share_sina) {
                SdkImpl.share(5, shareData, (SdkConfig) MyApplication.mapConfig);
            }
        }
        // Every path that gets past the fast-click check ends here, whether a share call ran or
        // not.
        dismissDialog();
    }

}
