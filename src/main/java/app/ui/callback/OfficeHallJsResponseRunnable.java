/*
 * Runnable that passes a response to the page in the activity's WebView by calling that page's
 * EsscSDKResponse function.
 */
package app.ui.callback;

import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

public final class OfficeHallJsResponseRunnable implements Runnable {
    public final OfficeHallActivity activity;
    public final String responseJson;

    public OfficeHallJsResponseRunnable(OfficeHallActivity activity, String responseJson) {
        this.activity = activity;
        this.responseJson = responseJson;
    }

    @Override
    public final void run() {
        // responseJson is pasted in without quotes, so it must be a valid JavaScript expression
        // such as a JSON object.
        activity.binding.webView.loadUrl("javascript:EsscSDKResponse(" + responseJson + ")");
    }
}
