/*
 * Process-wide key-value store shared between screens, emptied in one call by clear.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the image screens share while one is open; clear drops them all.
 */
public class AppUtil {

    private static final AppUtil instance = new AppUtil();

    /**
     * Holds any object under a string key; a value stays here until overwritten or clear runs.
     */
    public final Map<String, Object> values = new HashMap<>();

    public static AppUtil getInstance() {
        return instance;
    }

    public void clear() {
        values.clear();
    }
}
