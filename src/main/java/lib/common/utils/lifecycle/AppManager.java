/*
 * Holds one shared instance whose exitApp finishes every activity that ActivityStack tracks.
 */
package lib.common.utils.lifecycle;

import android.app.Activity;

import app.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaves the app: closes every open screen that ActivityStack holds.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void exitApp() {
        // The loop runs over a copy, so clearing the shared list does not disturb it.
        List<Activity> activities = new ArrayList<>(ActivityStack.getInstance().activities);
        ActivityStack.getInstance().activities.clear();
        for (Activity activity : activities) {
            // Activities already finishing are not told to finish again.
            if (!activity.isFinishing()) activity.finish();
        }
    }
}
