/*
 * Tracks whether any activity of the app is started, by counting start and stop lifecycle
 * callbacks across all activities. init registers the single instance with the application once. A
 * listener set on the instance hears the 0→1 transition as foreground and the 1→0 transition as
 * background. Before init, instance is null, and no counting happens until it is registered.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of the application and tells the listener when the app comes to
 * the foreground or goes to the background.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    /**
     * Both methods default to doing nothing, so a listener implements only the transition it
     * needs.
     */
    public interface ForegroundListener {
        default void onBecameForeground() {
        }

        default void onBecameBackground() {
        }
    }

    /**
     * Stays null until init; later init calls return this same object and ignore the application
     * passed in.
     */
    public static Foreground instance;

    public Application application;
    public ForegroundListener listener;
    /**
     * Number of activities between onStart and onStop; the app counts as foreground while this is
     * above zero.
     */
    public int startedCount;

    public static Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the first started activity (0→1) fires
        // onBecameForeground. Switching between two activities keeps the count above zero and
        // fires nothing.
        if (startedCount++ == 0 && listener != null) {
            listener.onBecameForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check that the count is above 0 keeps it from going negative when a stop arrives
        // without a counted start. Only the transition to 0 fires onBecameBackground.
        if (startedCount > 0 && --startedCount == 0 && listener != null) {
            listener.onBecameBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
