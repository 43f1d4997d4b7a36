/*
 * Starts an Alipay payment on a new background thread and logs the result map. Instances come only
 * from ALiPayBuilder.
 */
package com.zenraren.cms.hnsrst.alipayutils;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay payment through the Alipay SDK's PayTask, with the order string made and signed by the
 * server. PayTask blocks until Alipay answers, so it runs on its own thread.
 */
public class MyALipayUtils {

    private static final String TAG = "MyALipayUtils";

    private MyALipayUtils() {
    }

    /**
     * Returns at once; the payment result reaches only the debug log, not the caller.
     */
    public void toALiPay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // orderInfo is passed to payV2 unchanged.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Log.d(TAG, "支付结果：" + result);
            }
        }).start();
    }

    public static class ALiPayBuilder {

        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
