/*
 * Shows a pushed notification's title, alert text and extra, read from the launching intent's
 * extras, in a TextView built in code that fills the screen.
 */
package com.zenraren.cms.hnsrst.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

public class JPushTestActivity extends Activity {
    public TextView mTv_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTv_content = new TextView(this);
        Intent intent = getIntent();
        // With no intent or no extras the TextView stays empty; a missing field shows as null in
        // the text.
        if (null != intent) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String content = bundle.getString("cn.jpush.android.ALERT");
                String extra = bundle.getString("cn.jpush.android.EXTRA");

                StringBuilder showMsg = new StringBuilder();
                showMsg.append("推送通知标题 : " + title + "\n");
                showMsg.append("推送通知内容 : " + content + "\n");
                showMsg.append("推送通知扩展信息: " + extra);
                mTv_content.setText(showMsg.toString());
            }
        }

        // MATCH_PARENT in both directions makes the TextView the whole content area.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mTv_content, params);

    }
}
