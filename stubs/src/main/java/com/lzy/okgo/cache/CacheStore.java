// Part of the OkGo 3.x stand-in (the library is not served): the store behind the cache modes.
// Each entry is one file under the app's cache folder holding the time it was saved and the reply.
package com.lzy.okgo.cache;

import android.content.Context;

import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Each cached reply is one serialized file here, while OkGo itself keeps cached replies in its
 * SQLite database through its CacheManager.
 */
public final class CacheStore {
    /** A cache time that never runs out. */
    public static final long CACHE_NEVER_EXPIRE = -1;

    private CacheStore() {
    }

    private static File file(Context context, String key) throws Exception {
        File dir = new File(context.getCacheDir(), "okgo_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("no cache folder " + dir);
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new File(dir, String.format("%032x", new BigInteger(1, digest)));
    }

    /** The stored reply for key, or null when there is none or it is older than cacheTime ms. */
    public static synchronized Object get(Context context, String key, long cacheTime) {
        if (context == null) return null;
        try {
            File f = file(context, key);
            if (!f.isFile()) return null;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                long saved = in.readLong();
                if (cacheTime != CACHE_NEVER_EXPIRE && saved + cacheTime < System.currentTimeMillis()) {
                    f.delete();
                    return null;
                }
                return in.readObject();
            }
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
            return null;
        }
    }

    public static synchronized void put(Context context, String key, Object data) {
        if (context == null || !(data instanceof Serializable)) return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, key)))) {
            out.writeLong(System.currentTimeMillis());
            out.writeObject(data);
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }
    }
}
