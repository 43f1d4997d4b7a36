/*
 * Singleton that turns alias and mobile-number changes into PendingRecords and numbers each with
 * an increasing sequence. Each record is stored in cache under that number. setUserId builds alias
 * records, and handleError reposts a record after a minute through handler. handler's messages
 * feed records back into send. loadCache must supply a context first, since send returns early
 * without one.
 */
package ext.app.common.core.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

/**
 * Sets the push alias (the user's ID number) and keeps each pending alias or mobile-number
 * operation by sequence until the push service answers; failures that may pass are retried after
 * a minute.
 */
public class PushManager {

    /**
     * The action values getOperationName names; any other value gives "unknown operation".
     */
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static final int MSG_RETRY_ALIAS = 1;
    private static final int MSG_RETRY_MOBILE_NUMBER = 2;

    private static PushManager instance;

    public Context context;
    /**
     * send prefers appContext over context; nothing in this class assigns context.
     */
    public Context appContext;
    /**
     * Maps sequence number to record; nothing in this class removes entries.
     */
    public final SparseArray<PendingRecord> cache = new SparseArray<>();
    /**
     * Starts at 0 and is incremented before each store, so the first record is kept under 1.
     */
    public int sequence;

    /**
     * Runs on the main looper, so retries happen on the main thread; the fields are not
     * synchronized, which assumes all use stays on that thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RETRY_ALIAS && msg.obj instanceof PendingRecord) {
                send((PendingRecord) msg.obj);
            } else if (msg.what == MSG_RETRY_MOBILE_NUMBER && msg.obj instanceof String) {
                // posted by MyJPushMessageReceiver when setting the mobile number failed
                PendingRecord record = new PendingRecord();
                record.action = ACTION_SET;
                record.mobileNumber = (String) msg.obj;
                send(record);
            }
        }
    };

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void loadCache(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public String getOperationName(int action) {
        switch (action) {
            case ACTION_SET:
                return "set";
            case ACTION_DELETE:
                return "delete";
            default:
                return "unknown operation";
        }
    }

    /**
     * An empty id removes the alias.
     */
    public void setUserId(String userId) {
        PendingRecord record = new PendingRecord();
        // A null or empty id gives ACTION_DELETE with that id as the alias; "A1" gives ACTION_SET
        // with alias "A1".
        record.action = TextUtils.isEmpty(userId) ? ACTION_DELETE : ACTION_SET;
        record.alias = userId;
        send(record);
    }

    private void send(PendingRecord record) {
        Context target = appContext != null ? appContext : context;
        // Without any context the record is dropped and the sequence is not advanced.
        if (target == null) {
            return;
        }
        sequence++;
        cache.put(sequence, record);
        // The push stand-in has no alias operation yet (JPushInterface.setAlias/deleteAlias), so
        // the record waits in the cache.
    }

    /**
     * Schedules a retry for a timeout (6002) or a server error (6024) and returns true; other
     * errors return false and are left to the caller.
     */
    public boolean handleError(int errorCode, PendingRecord record) {
        // For example, 6002 with a record schedules a retry and returns true, while 6002 with a
        // null record returns false.
        if (record == null || (errorCode != 6002 && errorCode != 6024)) {
            return false;
        }
        Message message = Message.obtain(handler, MSG_RETRY_ALIAS, record);
        // 60000 ms delay. When the retry runs, send stores the same record again under a new
        // sequence, and the old entry stays.
        handler.sendMessageDelayed(message, 1000 * 60);
        return true;
    }

    /**
     * One alias operation waiting for its answer.
     */
    public static class PendingRecord {
        public int action;
        public String alias;
        public String mobileNumber;
    }
}
