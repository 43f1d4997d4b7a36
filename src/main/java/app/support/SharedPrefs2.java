/*
 * Gives typed reads and writes by key to one process-wide SharedPreferences file named "SpUtils",
 * wrapped in a PrefsCache. getPrefs creates that instance on its first call and keeps it in the
 * static prefs field, so every later call reuses it whatever context is passed. getPreference
 * chooses the getter from the runtime type of the default value. putPreference chooses the putter
 * from the value's type, then saves through Editor.apply found by reflection, or through commit.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PrefsCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utility class for SharedPreferences manipulation.
 */
public class SharedPrefs2 {

    /**
     * Null until the first getPrefs call. Because the field is public, assigning it replaces the
     * store for every caller.
     */
    public static SharedPreferences prefs;

    /**
     * Get a SharedPreference setting
     *
     * @param context   the context
     * @param name      setting name
     * @param defaultValue the default setting value
     * @return returns the setting value
     */
    public static Object getPreference(Context context, String name, Object defaultValue) {
        final SharedPreferences settings = getPrefs(context);
        // The default decides the type that is read: getPreference(ctx, "size", 12) calls getInt
        // and returns an Integer. A null default, or one of another type such as a Double, returns
        // null without reading anything.
        if (defaultValue instanceof String) {
            return settings.getString(name, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return settings.getInt(name, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return settings.getBoolean(name, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return settings.getFloat(name, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return settings.getLong(name, (Long) defaultValue);
        } else {
            return null;
        }
    }

    /**
     * Get the shared SharedPreferences instance, creating it on first use.
     *
     * @param context the context
     * @return the shared preferences object
     */
    public static SharedPreferences getPrefs(Context context) {
        // Only the first caller's context opens the file; contexts passed later are ignored.
        if (prefs == null) {
            prefs = new PrefsCache(context.getSharedPreferences("SpUtils", Context.MODE_PRIVATE));
        }
        return prefs;
    }

    /**
     * Put a preference setting
     *
     * @param con   the context
     * @param name  setting name
     * @param value setting value
     */
    public static void putPreference(Context con, String name, Object value) {
        final SharedPreferences.Editor editor = getPrefs(con).edit();
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else {
            // Any other type is stored as its toString() text, and null is stored as an empty
            // string, so such a value can only be read back with a String default.
            editor.putString(name, value == null ? "" : value.toString());
        }

        // prefer apply() when available, otherwise (or if it fails) fall back to commit()
        final Method applyMethod = ApplyMethodHolder.applyMethod;
        try {
            if (applyMethod != null) {
                // The return skips the commit below, so a successful apply is the only save.
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
        }
        editor.commit();
    }

    /**
     * Looks up apply once, in the static block, which runs when putPreference first touches this
     * class.
     */
    public static class ApplyMethodHolder {
        /**
         * Null when Editor has no public apply method; putPreference then always commits.
         */
        public static final Method applyMethod;

        private ApplyMethodHolder() {
        }

        static {
            Method tempMethod;
            try {
                tempMethod = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                tempMethod = null;
            }
            applyMethod = tempMethod;
        }
    }
}
