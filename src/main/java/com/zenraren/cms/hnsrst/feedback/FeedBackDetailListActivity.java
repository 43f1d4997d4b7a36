/*
 * Shows the feedback replies for this device. On creation, a background thread fetches the reply
 * list using the phone's device ID. It parses the JSON "entity" array into the shared data field,
 * then hands that list to an adapter on the UI thread.
 */
package com.zenraren.cms.hnsrst.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.adapters.FeedBackAdapter;
import com.zenraren.cms.hnsrst.util.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackDetailListActivity extends Activity {
    private static final String TAG = "FeedBackDetailList";
    ListView mListView;
    List<Map<String, Object>> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbackdetaillist);
        // Binding must come after setContentView so the click handler can find the back view in
        // the inflated layout.
        ButterKnife.bind(this);

        initView();
    }

    @OnClick({R.id.feedbackdetail_back})
    public void back() {
        this.finish();
    }

    public void initView() {
        GetData g = new GetData();
        g.start();
        mListView = (ListView) findViewById(R.id.feedbackdetail_list);
    }

    /**
     * Returns an empty string when READ_PHONE_STATE is not granted, and otherwise the telephony
     * device ID.
     */
    public String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (ActivityCompat.checkSelfPermission(FeedBackDetailListActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return tm.getDeviceId();
    }

    public class GetData extends Thread {
        /**
         * This initializer runs when the thread object is constructed in initView, so the ID is
         * read on the UI thread before start.
         */
        final String IMEI = getIMEI(getApplication());

        @Override
        public void run() {
            Map<String, Object> params = new HashMap<>();
            params.put("mobileId", IMEI);
            // The ID becomes the last path segment of the request URL.
            String url = "http://203.0.113.10:9099/mobile/front/getReply/" + IMEI;
            String result = HttpUtils.doJsonGet(url, null);

            JSONObject obj = JSONObject.parseObject(result);
            Log.d(TAG, "obj is ===" + obj);
            // When parsing yields null, data is set to null and the adapter receives null.
            data = obj == null ? null : (List<Map<String, Object>>) obj.get("entity");
            Log.d(TAG, "获取反馈列表" + data);
            // Views may only be touched on the main thread, so the adapter is attached through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FeedBackAdapter fa = new FeedBackAdapter(FeedBackDetailListActivity.this, data);
                    mListView.setAdapter(fa);
                }
            });
        }
    }

}
