// Stand-in for the PingAn SDK's face-check screen (a face engine with a camera, not available here):
// a plain screen that checks nothing and returns no result; leaving it returns RESULT_CANCELED.
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;

public class ESSCFaceDetectActivity extends Activity {
    public static final String EXTRA_FACE_REQ = "faceReq";

    public static void toNextActivity(Activity activity, String faceReq, PingAnFaceLitener listener) {
        Intent intent = new Intent(activity, ESSCFaceDetectActivity.class);
        intent.putExtra(EXTRA_FACE_REQ, faceReq);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("人脸认证：此设备没有可用的人脸识别");
        setContentView(hint);
        setResult(RESULT_CANCELED);
    }
}
