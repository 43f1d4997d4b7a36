/*
 * Receives the in-app broadcast that JPushReceiver sends for custom messages, logs its message and
 * extras, and hands both strings to the listener that JPushActivity sets.
 */
package com.zenraren.cms.hnsrst.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushMessageReceiver extends BroadcastReceiver {

    public MessageListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            String message = intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            StringBuilder showMsg = new StringBuilder();
            showMsg.append("message : " + message + "\n");
            // Extras are logged only when non-null and not blank. The listener still gets the raw
            // value, which can be null.
            if (extras != null && extras.length() != 0 && extras.trim().length() != 0) {
                showMsg.append("extras : " + extras + "\n");
            }
            Log.d("自定义消息-->", showMsg.toString());
            if (listener!=null){
                listener.onMessage(message,extras);
            }
        }
    }

    public interface MessageListener{
        void onMessage(String message, String extras);
    }
}
