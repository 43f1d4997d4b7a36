/*
 * Checks how an alias operation result, sent as the push SDK's broadcast, changes PushManager's
 * pending records and its retry schedule. The test sets a user id and delivers a failure result
 * for the current sequence. It then moves the main looper's clock to show the retry fires at
 * exactly 60 seconds, and finally delivers success for the new sequence. PushManager is a
 * singleton read through its sequence, cache and handler fields, so its state stays in place for
 * the rest of the process.
 */
package com.zenraren.cms.hnsrst.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import ext.app.common.core.push.PushManager;

import cn.jpush.android.service.JPushMessageReceiver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Results of push alias operations (job J): a timeout is retried a minute later. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushMessageReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the operation result as the push SDK does, to the receiver the manifest declares. */
    private void deliver(Intent result) {
        result.setPackage(app.getPackageName());
        app.sendBroadcast(result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aliasTimeoutRetriesTheOperationAfterAMinute() {
        PushManager pushManager = PushManager.getInstance();
        // The cache is loaded first. The record that setUserId leaves under the current sequence
        // is the object the retry must carry over.
        pushManager.loadCache(app);
        pushManager.setUserId("410105199001010011");
        int sequence = pushManager.sequence;
        PushManager.PendingRecord record = pushManager.cache.get(sequence);

        Intent result = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        result.putExtra(JPushMessageReceiver.EXTRA_OPERATION, "alias");
        result.putExtra("sequence", sequence);
        // Error code 6002 is the failure this test expects to be retried.
        result.putExtra("error_code", 6002);
        deliver(result);

        // After the failure, the same record object stays under the old sequence until the retry
        // runs.
        assertSame(record, pushManager.cache.get(sequence));
        // At 59 s the sequence is still unchanged. One more second reaches 60 s; the retry runs,
        // advances the sequence to sequence + 1 and files the same record under it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(sequence, pushManager.sequence);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(sequence + 1, pushManager.sequence);
        assertSame(record, pushManager.cache.get(sequence + 1));

        // success clears the pending record and schedules nothing
        result.putExtra("sequence", sequence + 1);
        result.putExtra("error_code", 0);
        deliver(result);
        assertNull(pushManager.cache.get(sequence + 1));
        // After success, PushManager's handler must hold no pending message whose what is 1.
        assertFalse(pushManager.handler.hasMessages(1));
    }
}
