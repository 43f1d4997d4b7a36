// Stand-in for the Alipay SDK's PayTask (payment through the Alipay app, not available here):
// payV2 answers with Alipay's result map for a failed payment ("4000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Keys as in the SDK: resultStatus, memo, result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝支付服务不可用");
        result.put("result", "");
        return result;
    }
}
