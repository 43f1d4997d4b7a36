// Stand-in for the Alipay SDK's AuthTask (sign-in through the Alipay app, not available here):
// authV2 answers with Alipay's result map for a failed authorisation ("4000"), never an auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Keys as in the SDK: resultStatus, memo, result. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝授权服务不可用");
        result.put("result", "");
        return result;
    }
}
