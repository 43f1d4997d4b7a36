/*
 * Handles the font size picker result on the user info screen by showing a restart confirmation
 * whose confirm action is a FontSizeTask carrying the picked size.
 */
package app.callback;

import app.dialog2.MaterialHintDialog;
import app.listener.DialogResultCallback;

import com.zenraren.cms.hnsrst.fragment.UserInfoFragment;

/**
 * 用户信息界面回调监听
 */
public final class UserInfoCallback implements DialogResultCallback {

    /**
     * 用户信息界面
     */
    public final UserInfoFragment fragment;

    public UserInfoCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 用户信息界面 - 字号大小
     * @param requestCode 请求码
     * @param data        回调数据
     */
    @Override
    public final void onResult(int requestCode, Object[] data) {
        UserInfoFragment target = fragment;
        // data[0] must be an Integer size; requestCode is not checked, so every result is treated
        // as a font size.
        int fontSize = (Integer) data[0];
        new MaterialHintDialog(target.activity)
                .showCustom("取消", "重启", "", "需重启App生效，确定重启", new FontSizeTask(target, fontSize));
    }

}
