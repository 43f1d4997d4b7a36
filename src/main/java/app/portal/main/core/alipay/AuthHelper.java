/*
 * Runs Alipay's authV2 for the activity and reports the outcome to listener. auth parses the
 * key-value result text, then calls onAuthSuccess or onAuthFailure on the thread that called it.
 * Both listener methods do nothing by default.
 */
package app.portal.main.core.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * 支付宝授权登录：调用支付宝 SDK 的 AuthTask，把结果交给 listener。
 */
public class AuthHelper {

    public final Activity activity;
    public Listener listener;

    public AuthHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Blocks until Alipay answers, so it runs off the UI thread (see AuthRunnable). Status "9000"
     * with result_code 200 carries the auth code and the user id; anything else is a failure.
     */
    public void auth(String authInfo) {
        Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
        String status = result.get("resultStatus");
        String authCode = null;
        String resultCode = null;
        String userId = null;
        // Example: "result_code=200&auth_code=abc&user_id=123" gives resultCode 200, authCode abc
        // and userId 123; other keys are ignored.
        String text = result.get("result");
        if (!TextUtils.isEmpty(text)) {
            for (String pair : text.split("&")) {
                // The limit of 2 keeps any "=" that appears inside a value. A pair without "=" is
                // skipped, and a repeated key keeps its last value.
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && "auth_code".equals(kv[0])) {
                    authCode = kv[1];
                } else if (kv.length == 2 && "result_code".equals(kv[0])) {
                    resultCode = kv[1];
                } else if (kv.length == 2 && "user_id".equals(kv[0])) {
                    userId = kv[1];
                }
            }
        }
        // With no listener, the result is parsed and then dropped.
        if (listener == null) {
            return;
        }
        if (TextUtils.equals(status, "9000") && TextUtils.equals(resultCode, "200")) {
            listener.onAuthSuccess(authCode, userId);
        } else {
            // memo is passed on as the SDK returned it, and is null when the map has no such key.
            listener.onAuthFailure(status, result.get("memo"));
        }
    }

    public interface Listener {
        default void onAuthSuccess(String authCode, String userId) {
        }

        default void onAuthFailure(String resultStatus, String memo) {
        }
    }
}
