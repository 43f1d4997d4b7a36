/*
 * JavaScript bridge object. Its goBoHong method, exposed to the page, starts AliveActivity from
 * the wrapped activity with a fixed action sequence, recording enabled and timing extras. It uses
 * request code 2, so the result is delivered to the wrapped activity.
 */
package com.zenraren.cms.hnsrst;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class LiveRecognize extends Activity {

    private Activity mActivity;
    public LiveRecognize(Activity activity){
        mActivity = activity;
    }
    @JavascriptInterface
    public void goBoHong() {
        Intent intent = new Intent(mActivity, com.detect.ui.AliveActivity.class);
        intent.putExtra("extra_sequences",new int[]{0,1,2,3});
        intent.putExtra("extra_is_recoding", true);
        intent.putExtra("extra_recoding_duration", 10);
        intent.putExtra("extra_motion_timeout", 10);
        mActivity.startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            if (null != data) {
                // DEFAULT encoding inserts line breaks, unlike the NO_WRAP encoding used when the
                // image is sent to the page.
                String strBase64 = android.util.Base64.encodeToString(data.getByteArrayExtra("result_img_data"), Base64.DEFAULT);
                Toast.makeText(LiveRecognize.this, "进入博宏sdk回调" + strBase64, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LiveRecognize.this, "终止识别！！！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
