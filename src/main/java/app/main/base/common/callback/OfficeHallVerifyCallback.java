/*
 * Adds nothing to OfficeHallSignCallback; the verify flow only gets its own type, with the same
 * UI-thread hand-off and error toast.
 */
package app.main.base.common.callback;

import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

/**
 * Result of 电子社保卡授权验证 started from the hall's EsscSDK call; handled like the 领取 result: the
 * SDK's result goes back to the page's EsscSDKResponse, an error is shown.
 */
public class OfficeHallVerifyCallback extends OfficeHallSignCallback {

    public OfficeHallVerifyCallback(OfficeHallActivity activity) {
        super(activity);
    }
}
