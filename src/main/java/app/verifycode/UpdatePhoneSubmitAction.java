/*
 * An Action that sends the new phone number to the update-mobile endpoint once the phone, image
 * captcha and SMS code checks pass. The response goes to UpdatePhoneCallback, which is given the
 * view model's nextEvent.
 */
package app.verifycode;

import app.lib.net.callback.RequestFactory;
import app.action.Action;

import app.callback2.UpdatePhoneCallback;
import app.util2.ApiUrls;
import app.util2.AppUtils;
import app.crypto.cipher.CipherUtil;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.UpdatePhoneModel;
import com.zenraren.cms.hnsrst.viewmodel.UpdatePhoneViewModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

/**
 * @desc 修改手机号提交按钮点击事件
 */
public final class UpdatePhoneSubmitAction implements Action {

    public final UpdatePhoneViewModel viewModel;

    public UpdatePhoneSubmitAction(UpdatePhoneViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        // Short-circuit order: a false from checkPhoneValid skips the captcha and SMS checks, and
        // any false means no request is sent.
        if (viewModel.checkPhoneValid() && viewModel.checkImgCaptcha() && viewModel.checkSmsCodeEmpty()) {
            UpdatePhoneModel model = viewModel.getModel();
            String sno = AppUtils.getUserTokenSno();
            String phone = viewModel.phone.get();
            String smsCode = viewModel.smsCode.get();
            SingleLiveEvent<Void> event = viewModel.nextEvent;
            // If no view model is attached to the model, nothing is sent; otherwise the request is
            // tagged with that view model's requestTag, read through a cast to BaseViewModel.
            if (model.viewModel != null) {
                HashMap headers = new HashMap<>(16);
                // The request sends the Authorization value from AppUtils as a header and three
                // body params.
                headers.put("Authorization", AppUtils.getAuthorization());
                HashMap params = new HashMap<>(16);
                params.put("vYvBW2eq", sno);
                // Only the phone number passes through CipherUtil.encrypt; the sno and the SMS
                // code are sent as read.
                params.put("tJ26Hg", CipherUtil.encrypt(phone));
                params.put("sHz5Z60njG", smsCode);
                ((PostRequest) ((PostRequest) RequestFactory.buildRequestWithHeaders(ApiUrls.updateMobileUrl, params, headers)
                        .tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                        .execute(new UpdatePhoneCallback(model, model.viewModel, "\u4fee\u6539\u624b\u673a\u53f7",
                        "\u6b63\u5728\u4fee\u6539\u624b\u673a\u53f7...", 3,
                        "\u4fee\u6539\u624b\u673a\u53f7\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01", event));
            }
        }
    }
}
