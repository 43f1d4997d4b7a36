/*
 * Handles the confirm button of a dialog by finishing every screen AppManager tracks, which leaves
 * the app; nothing else happens on confirm.
 */
package project.shared.app.common.listener;

import app.widget.dialog.OnConfirmListener;

import com.zenraren.cms.hnsrst.base.BaseImageActivity;

import lib.common.utils.lifecycle.AppManager;

/**
 * Confirming the network-risk dialog exits the app, as on the other screens.
 */
public class RiskConfirmListener extends OnConfirmListener {

    public RiskConfirmListener(BaseImageActivity<?, ?> activity) {
    }

    @Override
    public void onConfirm() {
        AppManager.getInstance().exitApp();
    }
}
