package app.main.base.common.callback;

import com.elvinex.dalroto.api.DataCallBack;
import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

import app.toast.ToastUtils;
import app.ui.callback.OfficeHallJsResponseRunnable;

/**
 * Result of 电子社保卡授权验证 started from the hall's EsscSDK call: the SDK's result goes back to the page's
 * EsscSDKResponse, an error is shown.
 */
public class OfficeHallVerifyCallback implements DataCallBack {
    public final OfficeHallActivity activity;

    public OfficeHallVerifyCallback(OfficeHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDALROTOResult(String result) {
        activity.runOnUiThread(new OfficeHallJsResponseRunnable(activity, result));
    }

    @Override
    public void onDALROTOError(String error) {
        ToastUtils.show(activity, error, false);
    }
}
