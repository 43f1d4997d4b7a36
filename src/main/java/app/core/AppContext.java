/*
 * context is static, so it is read as AppContext.context and is null until set. getInstance
 * returns one fixed object that holds no state.
 */
package app.core;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The application sets
 * it once at start-up.
 */
public class AppContext {

    public static Context context;

    private static final AppContext instance = new AppContext();

    public static AppContext getInstance() {
        return instance;
    }
}
