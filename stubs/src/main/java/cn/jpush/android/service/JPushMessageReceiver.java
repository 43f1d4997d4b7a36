// Stand-in for the JPush SDK's JPushMessageReceiver: a BroadcastReceiver that turns the result
// broadcast of an alias, tag, tag-check or mobile-number operation into the matching callback, so
// the app's subclass runs when Android delivers such an Intent to it. With no push server here,
// only such Intents (e.g. from a test or a run) reach it.
//
// Intent: action ACTION_RECEIVE_MESSAGE, extra EXTRA_OPERATION = "alias" | "tags" | "check_tag" |
// "mobile_number", and the result in "sequence" (int), "error_code" (int), "alias",
// "tags" (String[]), "check_tag", "tag_check_state" (boolean), "mobile_number".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

import java.util.Arrays;
import java.util.LinkedHashSet;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "operation";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        JPushMessage message = new JPushMessage();
        message.setSequence(intent.getIntExtra("sequence", 0));
        message.setErrorCode(intent.getIntExtra("error_code", 0));
        message.setAlias(intent.getStringExtra("alias"));
        String[] tags = intent.getStringArrayExtra("tags");
        message.setTags(tags == null ? new LinkedHashSet<>() : new LinkedHashSet<>(Arrays.asList(tags)));
        message.setCheckTag(intent.getStringExtra("check_tag"));
        message.setTagCheckStateResult(intent.getBooleanExtra("tag_check_state", false));
        message.setMobileNumber(intent.getStringExtra("mobile_number"));
        // A missing or unknown operation calls nothing; the SDK's receiver also hands on messages
        // and notifications, which have no callbacks here.
        String operation = intent.getStringExtra(EXTRA_OPERATION);
        if ("alias".equals(operation)) {
            onAliasOperatorResult(context, message);
        } else if ("tags".equals(operation)) {
            onTagOperatorResult(context, message);
        } else if ("check_tag".equals(operation)) {
            onCheckTagOperatorResult(context, message);
        } else if ("mobile_number".equals(operation)) {
            onMobileNumberOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
