/*
 * Handles JPush broadcasts by first logging every extra in the incoming bundle, then dispatching
 * on the intent action. Custom messages are re-sent as an in-app broadcast only while a
 * JPushActivity is resumed. A tapped notification picks a screen by whether this app's task is in
 * the foreground, in the background or absent, copies the newsId out of the extra JSON and starts
 * that screen. Registration, notification arrival, rich push, connection and unknown actions are
 * only logged.
 */
package com.zenraren.cms.hnsrst.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.util2.AppUtils;

import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.StartActivity;
import com.zenraren.cms.hnsrst.activity.UserNewsDetailsActivity;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        StringBuilder sb = new StringBuilder();
        sb.append("[JPushReceiver] onReceive - ").append(intent.getAction()).append(", extras: ");
        StringBuilder tempSb = new StringBuilder();
        // Each extra is read with the getter matching its key: the notification id as int, the
        // connection flag as boolean, the extra JSON expanded key by key, and the rest as strings.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                tempSb.append("\nkey:" + key + ", value:").append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                tempSb.append("\nkey:" + key + ", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                String value = bundle.getString("cn.jpush.android.EXTRA");
                // An empty extra string is skipped with an info log. Invalid JSON is logged as an
                // error and left out of the dump.
                if (value.isEmpty()) {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        tempSb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e("JPush", "Get message extra JSON error!");
                }
            } else {
                tempSb.append(String.format("\nkey:%s, value:%s", key, bundle.getString(key)));
            }
        }
        sb.append(tempSb.toString());
        Log.d("JPush", sb.toString());
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Outside the resumed window of a JPushActivity the custom message is only logged,
            // never forwarded.
            if (JPushActivity.isForeground) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
                // Setting the package keeps the broadcast inside this app, matching the
                // not-exported receiver registered by JPushActivity.
                msgIntent.setPackage(context.getPackageName());
                msgIntent.putExtra("message", message);
                // Extras are attached only if non-blank and parsing to a JSON object with at least
                // one key. "{}" is dropped, and malformed text is logged and dropped, while the
                // message is always attached.
                if (extras != null && extras.length() != 0 && extras.trim().length() != 0) {
                    try {
                        JSONObject extraJson = new JSONObject(extras);
                        if (extraJson.length() > 0) {
                            msgIntent.putExtra("extras", extras);
                        }
                    } catch (JSONException e) {
                        Log.e("JPush", e.getMessage());
                    }
                }
                context.sendBroadcast(msgIntent);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知");

            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户点击打开了通知");

            Intent i = null;

            //首先检查app是否启动
            String pkgName = context.getPackageName();
            int running = 0;//val为0表示没启动，1表示在前台，2表示在后台
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Up to 20 recent tasks are checked, and the first entry is treated as the foreground
            // task; with no task at all (only the app's own are listed) the app is not running.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
            if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equals(pkgName)) {
                running = 1;//表示app正在运行当前在前台
            } else {
                for (ActivityManager.RunningTaskInfo atl : list) {
                    if (atl.topActivity.getPackageName().equals(pkgName)) {
                        running = 2;//表示app正在运行当前在后台
                        break;
                    }
                }
            }
            // With no task of this app the start screen opens. With the app on top, a logged-in
            // user gets UserNewsDetailsActivity and anyone else MainActivity. With the app only in
            // a background task, MainActivity opens.
            if (running == 0) {
                //未打开，先打开app主界面
                i = new Intent(context, StartActivity.class);
            } else if (running == 1) {
                //判断是否已登录，
                if (AppUtils.isLoggedIn()) {
                    //已登录，则改为用户的界面

                    i = new Intent(context, UserNewsDetailsActivity.class);
                } else {
                    i = new Intent(context, MainActivity.class);
                }
            } else if (running == 2) {
                i = new Intent(context, MainActivity.class);
            }

            // running is only ever 0, 1 or 2, so one branch above always assigns i.
            if (i != null) {
                // The newsId field of the extra JSON is copied to a top-level "newsId" entry. If
                // the extra does not parse or lacks that field, the JSONException is printed and
                // the screen still starts without it.
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                Log.d("JPush", "[JPushReceiver] 扩展字段: " + extra);
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    bundle.putString("newsId", jsonObject.getString("newsId"));
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // All original JPush extras travel along with newsId to the target screen.
                i.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver's non-activity
                // context. CLEAR_TOP reuses an existing instance of the target in its task and
                // finishes activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK(富媒体消息): " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connection state is read from the intent with a false default.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("JPush", "[JPushReceiver]" + intent.getAction() + " 网络连接变化 " + connected);
        } else {
            Log.d("JPush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }


}
