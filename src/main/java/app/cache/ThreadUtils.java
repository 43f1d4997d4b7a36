/*
 * Two shared statics back the methods. execute uses a cached pool that starts threads as needed
 * and reuses idle ones, and runOnUiThread uses a Handler bound to the main looper.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on a background thread.
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Runs the task on the main thread: at once when called there, else posted to it.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The task finishes before the method returns only when the caller is already on the
            // main thread; from any other thread it is queued.
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
