// Stand-in for the BoHong liveness screen (a camera liveness engine, not available here): a plain
// screen that takes the caller's extras, records nothing and returns no image. Leaving it returns
// RESULT_CANCELED with no data, which the callers report as an ended recognition.
package com.detect.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AliveActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("活体检测：此设备没有可用的活体检测");
        setContentView(hint);
        setResult(RESULT_CANCELED);
    }
}
