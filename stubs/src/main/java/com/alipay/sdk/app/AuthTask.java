// Stand-in for the Alipay SDK's AuthTask (sign-in through the Alipay app, not available here):
// authV2 answers with Alipay's result map for a failed authorisation ("4000"), never an auth code,
// unless a test's own call to authoriseAs names the Alipay user to authorise as.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static volatile String authorisedUser;

    public AuthTask(Activity activity) {
    }

    /** For tests only: authorise later calls as this Alipay user id; null refuses again. */
    public static void authoriseAs(String userId) {
        authorisedUser = userId;
    }

    /** Keys as in the SDK: resultStatus, memo, result. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String user = authorisedUser;
        if (user != null) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            // Made from the user id and authInfo's hash, so it repeats for the same inputs;
            // Alipay's codes come from its server.
            result.put("result", "success=true&result_code=200&auth_code=" + user + "-"
                    + Integer.toHexString(authInfo.hashCode()) + "&user_id=" + user);
            return result;
        }
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝授权服务不可用");
        result.put("result", "");
        return result;
    }
}
