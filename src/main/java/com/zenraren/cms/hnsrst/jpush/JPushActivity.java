/*
 * Base activity that starts JPush and registers a not-exported receiver for the in-app
 * custom-message action, with itself as listener; onDestroy unregisters it. onResume and onPause
 * keep the static isForeground flag and JPush's pause state in step. JPushReceiver reads that flag
 * to decide whether to forward custom messages here.
 */
package com.zenraren.cms.hnsrst.jpush;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

public abstract class JPushActivity extends AppCompatActivity implements JPushMessageReceiver.MessageListener {

    // for receive customer msg from jpush server
    public JPushMessageReceiver messageReceiver;

    /**
     * Static, so it reflects whichever subclass instance last resumed or paused; JPushReceiver
     * reads it.
     */
    public static boolean isForeground = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //自定义实现推送消息接收
        JPushInterface.init(getApplicationContext());
        messageReceiver = new JPushMessageReceiver();
        messageReceiver.listener = this;
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        // Not exported, so only broadcasts from this app reach it; JPushReceiver sets the package
        // to match.
        ContextCompat.registerReceiver(this, messageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    public void onRestart() {
        super.onRestart();
    }


    public void onStart() {
        super.onStart();
    }


    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        isForeground = false;
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        isForeground = true;
        JPushInterface.onResume(this);
        super.onResume();
    }

}
