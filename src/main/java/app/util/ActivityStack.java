/*
 * Process-wide holder of the activities that are currently open, kept as one shared stack.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The open activities, newest last.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    /**
     * AfActivity adds itself here in onCreate and removes itself in onDestroy, so the stack only
     * holds activities that have not been destroyed.
     */
    public final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }
}
