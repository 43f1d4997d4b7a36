/*
 * One ACache exists per absolute folder path, held in a static map, so every caller of get for the
 * same folder shares one instance and its CacheManager. put asks CacheManager for the key's file,
 * which creates the folder on demand, and overwrites that file with the value. CacheUtils works
 * only on the value text: put stores the lifetime prefix like any other text, and a reader calls
 * isExpired on what it read.
 */
package app.cache;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: one file per key under the app's cache folder. A value may carry its own
 * lifetime as a prefix "&lt;13-digit save time in ms&gt;-&lt;lifetime in s&gt; " (the POI lists are saved
 * for 7 days this way); readers check it with CacheUtils.
 */
public class ACache {

    /**
     * The map is never cleared, so instances last for the whole process. Access goes through the
     * synchronized get(File), which get(Context) also uses.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    public final CacheManager cacheManager;

    private ACache(File dir) {
        cacheManager = new CacheManager(dir);
    }

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static ACache getInstance(Context context) {
        return get(context);
    }

    public static synchronized ACache get(File dir) {
        // Keying by absolute path makes a relative and an absolute form of the same folder share
        // one instance.
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * Stores value under key, replacing what was there; a failed write is only logged.
     */
    public void put(String key, String value) {
        File file = cacheManager.fileFor(key);
        // FileWriter truncates an existing file, so a shorter new value leaves no tail of the old
        // one. It encodes with the platform default charset.
        try (Writer writer = new FileWriter(file)) {
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Where each key's file lives.
     */
    public static class CacheManager {
        public final File dir;

        public CacheManager(File dir) {
            this.dir = dir;
        }

        public File fileFor(String key) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is the key's String.hashCode in decimal, which the language fixes, so
            // a key finds its file again after a restart. A null key throws.
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    /**
     * Reads the lifetime prefix of a cached value.
     */
    public static class CacheUtils {

        /**
         * True when the value starts with a 13-digit time, a '-', the lifetime and a space.
         */
        public static boolean hasDateInfo(byte[] data) {
            // The shortest valid value is 13 digits, a '-', one digit and a space, which is 16
            // bytes; hence the length check. Index 13 must hold the dash.
            if (data == null || data.length <= 15 || data[13] != '-') {
                return false;
            }
            for (int i = 14; i < data.length; i++) {
                if (data[i] == ' ') {
                    // i > 14 requires at least one character of lifetime between the dash and the
                    // space. The characters are not checked to be digits here; the parse in
                    // isExpired handles that.
                    return i > 14;
                }
            }
            return false;
        }

        /**
         * True once the lifetime of a dated value has passed; a value without a date, or with a
         * date that cannot be read, never expires.
         */
        public static boolean isExpired(String value) {
            if (value == null || !hasDateInfo(value.getBytes())) {
                return false;
            }
            try {
                long savedAt = Long.parseLong(value.substring(0, 13));
                long lifetimeSeconds = Long.parseLong(value.substring(14, value.indexOf(' ')));
                // For a 7-day lifetime of 604800 seconds, the value expires 604,800,000 ms after
                // savedAt.
                return System.currentTimeMillis() > savedAt + lifetimeSeconds * 1000;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
