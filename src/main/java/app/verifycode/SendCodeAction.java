/*
 * Action that requests an SMS verification code for the phone in VerifyCodeViewModel. It runs the
 * view model's phone and image-captcha checks, maps codeType to a business-type string and builds
 * the POST parameters. It then sends them through RequestFactory, tagged with the model's view
 * model requestTag and with caching off. VerifyCodeSendCallback handles the outcome and receives
 * the model, the tip event, and the progress and failure texts.
 */
package app.verifycode;

import app.action.Action;
import app.base.BaseApplication;
import app.callback2.VerifyCodeSendCallback;
import app.lib.net.callback.RequestFactory;
import app.support.SharedPrefs2;
import app.support.UrlCodec;
import app.util2.ApiUrls;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.VerifyCodeModel;
import com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public final class SendCodeAction implements Action {
    public final VerifyCodeViewModel viewModel;
    public SendCodeAction(VerifyCodeViewModel viewModel) { this.viewModel = viewModel; }

    @Override public final void call() {
        VerifyCodeViewModel<?> vm = viewModel;
        if(!vm.checkPhoneValid()) return;
        if(!vm.checkImgCaptcha()) return;
        // Even when both checks pass, nothing is sent while imgCaptchaRequired is set.
        if(vm.imgCaptchaRequired.get()) return;

        VerifyCodeModel model = vm.getModel();
        int type = vm.codeType.get();
        String phone = vm.phone.get();
        SingleLiveEvent<String> tipEvent = vm.tipEvent;

        if(model.viewModel == null) return;

        // type → bizType
        String bizType;
        // Each codeType from 0 to 4 selects a fixed bizType. Any other value leaves bizType null,
        // and the request still goes out with that null under "o3Gr".
        String url = ApiUrls.fixedSmsUrl;
        if(type==0) bizType = "zcyw";
        else if(type==1) bizType = "mmzh";
        else if(type==2) bizType = "xgsjh";
        else if(type==3) bizType = "login";
        else if(type==4) bizType = "xgmm";
        else bizType = null;

        // url comes from ApiUrls.fixedSmsUrl. If it is null, "-3" is posted to tipEvent and no
        // request is made.
        if(url == null){
            if(tipEvent != null) tipEvent.postValue("-3");
            return;
        }
        Map<String,String> params = new HashMap<>(16);
        // The phone and the type-2 identity values pass through UrlCodec.encode. bizType and
        // tokenSNO are added as they are.
        params.put("tJ26Hg", UrlCodec.encode(phone));
        params.put("o3Gr", bizType);
        // Only codeType 2 adds the user id, the stored nickname (empty string when unset) and
        // tokenSNO.
        if(type == 2) {
            params.put("idNumber", UrlCodec.encode(AppUtils.getUserId()));
            params.put("name", UrlCodec.encode((String) SharedPrefs2.getPreference(BaseApplication.appContext, "user_nick_name", "")));
            params.put("tokenSNO", AppUtils.getUserTokenSno());
        }
        PostRequest<String> request = RequestFactory.create(url, params).tag(((BaseViewModel) model.viewModel).requestTag);
        // NO_CACHE makes every send go to the network rather than reuse a stored response.
        request.cacheMode(CacheMode.NO_CACHE).execute(new VerifyCodeSendCallback(model, model.viewModel, "发送验证码", "正在发送验证码...", 3, "发送验证码失败，请稍后再试！", tipEvent));
    }
}
