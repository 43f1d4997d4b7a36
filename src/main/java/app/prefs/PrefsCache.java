/*
 * Wraps another SharedPreferences. The typed getters keep values in a map keyed by name, and the
 * Editor from edit() forwards every change to the wrapped editor, then empties the map after
 * commit or apply. getAll, getStringSet, contains and the listener methods go straight to the
 * wrapped prefs. Changes made directly through the wrapped prefs do not empty the map.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences that keeps the values it has read in memory: a value is read from the file
 * once, and every write through edit() empties the memory, so later reads see the file again.
 */
public class PrefsCache implements SharedPreferences {

    public final SharedPreferences prefs;
    /**
     * Holds only keys that existed when they were read; guarded by this object's monitor.
     */
    public final Map<String, Object> values = new HashMap<>();

    public PrefsCache(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns the remembered value if there is one; otherwise it returns read, and remembers it
     * when the key exists. Because read is an argument, the file value has already been fetched on
     * every call before this check runs.
     */
    private synchronized Object cached(String key, Object read) {
        if (values.containsKey(key)) return values.get(key);
        if (prefs.contains(key)) values.put(key, read);
        return read;
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Nullable
    @Override
    public synchronized String getString(String key, @Nullable String defValue) {
        if (!prefs.contains(key)) return defValue;
        // Example: getString("k", "x") with k absent returns "x" and remembers nothing; with k
        // holding "v", it remembers "v" until the next write through edit().
        return (String) cached(key, prefs.getString(key, defValue));
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        // String sets are never remembered.
        return prefs.getStringSet(key, defValues);
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        if (!prefs.contains(key)) return defValue;
        // The remembered object is cast to the getter's type, so each key must always be read with
        // the same getter, or the cast throws ClassCastException.
        return (Integer) cached(key, prefs.getInt(key, defValue));
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        if (!prefs.contains(key)) return defValue;
        return (Long) cached(key, prefs.getLong(key, defValue));
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        if (!prefs.contains(key)) return defValue;
        return (Float) cached(key, prefs.getFloat(key, defValue));
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        if (!prefs.contains(key)) return defValue;
        return (Boolean) cached(key, prefs.getBoolean(key, defValue));
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public Editor edit() {
        final Editor editor = prefs.edit();
        return new Editor() {
            @Override
            public Editor putString(String key, @Nullable String value) {
                editor.putString(key, value);
                return this;
            }

            @Override
            public Editor putStringSet(String key, @Nullable Set<String> values) {
                editor.putStringSet(key, values);
                return this;
            }

            @Override
            public Editor putInt(String key, int value) {
                editor.putInt(key, value);
                return this;
            }

            @Override
            public Editor putLong(String key, long value) {
                editor.putLong(key, value);
                return this;
            }

            @Override
            public Editor putFloat(String key, float value) {
                editor.putFloat(key, value);
                return this;
            }

            @Override
            public Editor putBoolean(String key, boolean value) {
                editor.putBoolean(key, value);
                return this;
            }

            @Override
            public Editor remove(String key) {
                editor.remove(key);
                return this;
            }

            @Override
            public Editor clear() {
                editor.clear();
                return this;
            }

            @Override
            public boolean commit() {
                boolean written = editor.commit();
                // The map is emptied even when the write fails, so the next reads go back to the
                // wrapped prefs.
                clearMemory();
                return written;
            }

            @Override
            public void apply() {
                editor.apply();
                // apply updates the wrapped prefs in memory at once and writes to disk later, so
                // clearing right after it lets the next read see the new value.
                clearMemory();
            }
        };
    }

    /**
     * Locks the PrefsCache itself, the same monitor the getters hold, so a clear cannot interleave
     * with a read.
     */
    private synchronized void clearMemory() {
        values.clear();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners are registered on the wrapped prefs and are not told about the map.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
