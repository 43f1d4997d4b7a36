/*
 * Receives error and result strings from the electronic social security card service and logs
 * both. Errors are also shown as a toast in the fragment's activity.
 */
package app.callback;

import app.log.AppLogger;
import app.toast.ToastUtils;

import cn.jpush.android.helper.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.fragment.ISocialInsuranceFragment;
import com.elvinex.dalroto.api.DataCallBack;

/**
 * 电子社保卡
 */
public class SocialInsuranceCallback implements DataCallBack {

    public final ISocialInsuranceFragment fragment;

    public SocialInsuranceCallback(ISocialInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDALROTOError(String data) {
        AppLogger.log(3, "电子社保卡", data);
        ISocialInsuranceFragment target = fragment;
        ToastUtils.showMessage(target.activity, data, false);
    }

    @Override
    public void onDALROTOResult(String data) {
        AppLogger.log(3, "电子社保卡", data);
        // A result that parses to null or has no signNo is only logged; otherwise signNo is also
        // written through the Logger from cn.jpush.
        JSONObject csbj = JSON.parseObject(data);
        if (csbj != null && csbj.getString("signNo") != null) {
            Logger.i("电子社保卡", csbj.getString("signNo"));
        }
    }

}
