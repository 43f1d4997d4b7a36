/*
 * Receives JPush results for alias, tag, tag-check and mobile-number operations and matches each
 * to a pending record in the PushManager singleton by its sequence number. Every handler calls
 * loadCache before touching the cache. For alias, tag and tag-check results, a missing record only
 * shows a message, a success removes the record and reports it, and a failure goes to handleError,
 * whose false result leads to the error being shown through AnalyticsManager. Mobile-number
 * results skip the record lookup and may schedule their own retry on PushManager's handler.
 */
package com.zenraren.cms.hnsrst.jpush;

import android.content.Context;
import android.os.Message;

import lib.app.common.module.analytics.AnalyticsManager;
import ext.app.common.core.push.PushManager;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.helper.Logger;

import java.util.Locale;

public class MyJPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushManager pushManager =PushManager.getInstance();
        int sequence = jPushMessage.getSequence();
        Logger.i("JIGUANG-TagAliasHelper", "action - onAliasOperatorResult, sequence:" + sequence + ",alias:" + jPushMessage.getAlias());
        // loadCache(context) runs before cache.get so the lookup follows it; keep this order when
        // changing the handler.
        pushManager.loadCache(context);
        PushManager.PendingRecord pendingRecord  = pushManager.cache.get(sequence);
        // A result with no pending record for its sequence shows the lookup failure message, and
        // handleError is not called.
        if (pendingRecord == null) {
            AnalyticsManager.getInstance().showMessage( "获取缓存记录失败", context);
        } else if (jPushMessage.getErrorCode() == 0) {
            Logger.i("JIGUANG-TagAliasHelper", "action - modify alias Success,sequence:" + sequence);
            // Success removes the sequence's record before the outcome is logged and shown.
            pushManager.cache.remove(sequence);
            String logs = pushManager.getOperationName(0) + " alias success";
            Logger.i("JIGUANG-TagAliasHelper", logs);
            AnalyticsManager.getInstance().showMessage(logs, context);
        } else {
            String errorCode = "Failed to " + pushManager.getOperationName(0) + " alias, errorCode:" + jPushMessage.getErrorCode();
            Logger.e("JIGUANG-TagAliasHelper", errorCode);
            // handleError receives the error code and the pending record; when it returns true the
            // failure is not shown to the user.
            if (!pushManager.handleError(jPushMessage.getErrorCode(), pendingRecord)) {
                AnalyticsManager.getInstance().showMessage( errorCode, context);
            }
        }
        // The superclass callback runs after this handling, whatever the outcome.
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushManager pushManager =PushManager.getInstance();
        int sequence = jPushMessage.getSequence();
        Logger.i("JIGUANG-TagAliasHelper", "action - onTagOperatorResult, sequence:" + sequence + ",tags:" + jPushMessage.getTags());
        Logger.i("JIGUANG-TagAliasHelper", "tags size:" + jPushMessage.getTags().size());

        pushManager.loadCache(context);
        PushManager.PendingRecord pendingRecord  = pushManager.cache.get(sequence);
        if (pendingRecord == null) {
            AnalyticsManager.getInstance().showMessage( "获取缓存记录失败", context);
        } else if (jPushMessage.getErrorCode() == 0) {
            Logger.i("JIGUANG-TagAliasHelper", "action - modify tag Success,sequence:" + sequence);
            pushManager.cache.remove(sequence);
            String logs = pushManager.getOperationName(0) + " tags success";
            Logger.i("JIGUANG-TagAliasHelper", logs);
            AnalyticsManager.getInstance().showMessage(logs, context);
        } else {
            String errorCode = "Failed to " + pushManager.getOperationName(0) + " tags";
            // Only 6018 gets the limit note appended, and every failure ends with its numeric
            // code. For 6018 the text ends ", tags is exceed limit need to clean, errorCode:6018".
            if (jPushMessage.getErrorCode() == 6018) {
                //tag数量超过限制,需要先清除一部分再add
                errorCode += ", tags is exceed limit need to clean";
            }
            errorCode += ", errorCode:" + jPushMessage.getErrorCode();
            Logger.e("JIGUANG-TagAliasHelper", errorCode);
            if (!pushManager.handleError(jPushMessage.getErrorCode(), pendingRecord)) {
                AnalyticsManager.getInstance().showMessage( errorCode, context);
            }
        }
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
       PushManager pushManager =PushManager.getInstance();
        int sequence = jPushMessage.getSequence();
        Logger.i("JIGUANG-TagAliasHelper", "action - onCheckTagOperatorResult, sequence:" + sequence + ",checktag:" + jPushMessage.getCheckTag());
        pushManager.loadCache(context);
        PushManager.PendingRecord pendingRecord  = pushManager.cache.get(sequence);
        if (pendingRecord == null) {
            AnalyticsManager.getInstance().showMessage( "获取缓存记录失败", context);
        } else if (jPushMessage.getErrorCode() == 0) {
            // The pending record itself is logged before removal; the shown text includes the
            // checked tag and its bind state.
            Logger.i("JIGUANG-TagAliasHelper", "tagBean:" + pendingRecord);
            pushManager.cache.remove(sequence);

            String logs = pushManager.getOperationName(0) + " tag " + jPushMessage.getCheckTag() + " bind state success,state:" + jPushMessage.getTagCheckStateResult();
            Logger.i("JIGUANG-TagAliasHelper", logs);
            AnalyticsManager.getInstance().showMessage(logs, context);
        } else {
            String errorCode = "Failed to " + pushManager.getOperationName(0) + " tags, errorCode:" + jPushMessage.getErrorCode();
            Logger.e("JIGUANG-TagAliasHelper", errorCode);
            if (!pushManager.handleError(jPushMessage.getErrorCode(), pendingRecord)) {
                AnalyticsManager.getInstance().showMessage(errorCode, context);
            }
        }
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushManager pushManager =PushManager.getInstance();
        int sequence = jPushMessage.getSequence();
        Logger.i("JIGUANG-TagAliasHelper", "action - onMobileNumberOperatorResult, sequence:" + sequence + ",mobileNumber:" + jPushMessage.getMobileNumber());

        pushManager.loadCache(context);
        // Unlike the other handlers, no pending record is read here; success just removes the
        // sequence from the cache.
        if (jPushMessage.getErrorCode() == 0) {
            Logger.i("JIGUANG-TagAliasHelper", "action - set mobile number Success,sequence:" + sequence);
            pushManager.cache.remove(sequence);
        } else {

            String errorCode = "Failed to set mobile number, errorCode:" + jPushMessage.getErrorCode();
            Logger.e("JIGUANG-TagAliasHelper", errorCode);
            int errorCodeInt = jPushMessage.getErrorCode();
            String mobileNumber = jPushMessage.getMobileNumber();

            boolean needRetry = false;

            // A retry is considered only when a network is available; without one a warning is
            // logged and the plain error is shown.
            if (AnalyticsManager.getInstance().isNetworkAvailable(pushManager.appContext)) {
                // Codes 6002 and 6024, labelled below as timeout and server internal error, post
                // message 2 carrying the mobile number to PushManager's handler after 1000 * 60
                // ms, that is 60 s.
                if (errorCodeInt == 6002 || errorCodeInt == 6024) {
                    Logger.d("JIGUANG-TagAliasHelper", "need retry");
                    Message resetMessage = new Message();
                    resetMessage.what = 2;
                    resetMessage.obj = mobileNumber;
                    pushManager.handler.sendMessageDelayed(resetMessage, 1000 * 60);

                    String str;
                    if (errorCodeInt == 6002) {
                        str = "timeout";
                    } else {
                        str = "server internal error”";
                    }
                    String logs = String.format(Locale.ENGLISH, "Failed to set mobile number due to %s. Try again after 60s.", str);
                    // The retry notice is shown with PushManager's appContext rather than the
                    // receiver's context.
                    AnalyticsManager.getInstance().showMessage(logs, pushManager.appContext);

                    needRetry = true;
                }
            } else {
                Logger.w("JIGUANG-TagAliasHelper", "no network");
            }

            // Without a scheduled retry the raw error text is shown instead, so exactly one
            // message appears per failure.
            if (!needRetry) {
                AnalyticsManager.getInstance().showMessage(errorCode, context);
            }
        }
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
