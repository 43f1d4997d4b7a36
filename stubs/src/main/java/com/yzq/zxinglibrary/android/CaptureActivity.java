// Stand-in for the yzq zxing scanner screen (it needs a camera, not available here): a plain screen
// that scans nothing and returns no code itself. Leaving it returns RESULT_CANCELED; a scanned text
// reaches the caller only the way Android returns a result (extra "codedContent").
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("扫描二维码：此设备没有可用的相机");
        setContentView(hint);
        setResult(RESULT_CANCELED);
    }
}
