/*
 * An Action that checks the old, new and confirmed passwords in turn and shows a toast for the
 * first problem found. When every check passes, it posts the encrypted old and new passwords to
 * the update-password endpoint. UpdatePwdCallback receives the response along with the view
 * model's submitEvent.
 */
package app.verifycode;

import android.text.TextUtils;

import app.lib.net.callback.RequestFactory;
import app.action.Action;
import app.toast.ToastUtils;

import app.callback2.UpdatePwdCallback;
import app.util2.ApiUrls;
import app.util2.AppUtils;
import app.crypto.cipher.CipherUtil;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.UpdatePwdModel;
import com.zenraren.cms.hnsrst.viewmodel.UpdatePwdViewModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

/**
 * @desc 修改密码提交按钮点击事件
 */
public final class UpdatePwdSubmitAction implements Action {

    public final UpdatePwdViewModel viewModel;

    public UpdatePwdSubmitAction(UpdatePwdViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        // Null or zero-length text in either the old or the new password shows passwordEmptyTip
        // and ends the call.
        if (TextUtils.isEmpty(viewModel.oldPassword.get()) || TextUtils.isEmpty(viewModel.newPassword.get())) {
            ToastUtils.show(viewModel.passwordEmptyTip.get(), false);
        } else {
            if (TextUtils.isEmpty(viewModel.oldPassword.get())) {
                ToastUtils.show(viewModel.oldPasswordHint.get(), false);
            } else if (TextUtils.isEmpty(viewModel.newPassword.get())) {
                ToastUtils.show(viewModel.newPasswordHint.get(), false);
            } else if (AppUtils.checkPassword(viewModel.newPassword.get(), true)) {
                if (TextUtils.isEmpty(viewModel.confirmPassword.get())) {
                    ToastUtils.show(viewModel.confirmPasswordEmptyTip.get(), false);
                } else {
                    // TextUtils.equals compares content and treats two nulls as equal. For
                    // example, new "abc123" against confirm "abc124" shows the fixed mismatch
                    // toast.
                    if (!TextUtils.equals(viewModel.newPassword.get(), viewModel.confirmPassword.get())) {
                        ToastUtils.show("请确认两次密码输入一致", false);
                    } else {
                        UpdatePwdModel model = viewModel.getModel();
                        String sno = AppUtils.getUserTokenSno();
                        String oldPassword = viewModel.oldPassword.get();
                        String newPassword = viewModel.newPassword.get();
                        SingleLiveEvent<Void> event = viewModel.submitEvent;
                        // If no view model is attached to the model, the request is skipped
                        // without any message.
                        if (model.viewModel != null) {
                            HashMap headers = new HashMap<>(16);
                            headers.put("Authorization", AppUtils.getAuthorization());
                            HashMap params = new HashMap<>(16);
                            params.put("vYvBW2eq", sno);
                            // Both passwords go through CipherUtil.encrypt, while the sno from
                            // AppUtils is sent as read; the confirm password is only compared,
                            // never sent.
                            params.put("oHLfpT8t1p", CipherUtil.encrypt(oldPassword));
                            params.put("at5ANi6S", CipherUtil.encrypt(newPassword));
                            ((PostRequest) ((PostRequest) RequestFactory.buildRequestWithHeaders(ApiUrls.updatePasswordUrl, params, headers)
                                    .tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                                    .execute(new UpdatePwdCallback(model, model.viewModel, "\u4fee\u6539\u5bc6\u7801",
                                    "\u6b63\u5728\u4fee\u6539\u5bc6\u7801...", 3,
                                    "\u4fee\u6539\u5bc6\u7801\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01", event));
                        }
                    }
                }
            }
        }
    }
}
