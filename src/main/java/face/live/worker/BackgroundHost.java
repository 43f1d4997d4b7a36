/*
 * Base for background workers. It holds the Context, a Handler on the main looper for posting
 * results, a five-thread pool for work, and one result callback set through setCallback.
 */
package face.live.worker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundHost {
    public final Context context;
    public final Handler mainHandler;
    public final ExecutorService executor;

    public BackgroundHost(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newFixedThreadPool(5);
    }

    public final void postToMain(Runnable runnable) {
        // From a worker thread the runnable is posted to the main thread; on the main thread it
        // runs at once, synchronously.
        if (Thread.currentThread() != context.getMainLooper().getThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public ResultCallback callback;

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public interface ResultCallback<R> {}
}
