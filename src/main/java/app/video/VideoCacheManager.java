/*
 * Singleton cache that maps a video URL to a local file under the app cache folder. getProxyUrl
 * returns the file's URI once a complete copy exists. Otherwise it returns the URL and starts one
 * background thread per missing file to download it. A shared pending set keyed by file name keeps
 * two threads from fetching the same video. Downloads are written to a ".part" file and renamed
 * only after the whole stream is copied, so a partial download is never reported as cached.
 */
package app.video;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Video cache for the native article view: a video is played from the local copy once it has been
 * fetched; until then it plays from its URL while a copy is written in the background.
 */
public final class VideoCacheManager {

    private static VideoCacheManager instance;

    private final Proxy proxy;

    private VideoCacheManager(Context context) {
        // All cached videos live in one "video-cache" folder inside the app's cache directory,
        // which the system may clear.
        proxy = new Proxy(new File(context.getCacheDir(), "video-cache"));
    }

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to an activity.
            instance = new VideoCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public static final class Proxy {

        private final File dir;

        /**
         * Names of files being fetched. The set is synchronized because getProxyUrl and the fetch
         * threads add and remove entries concurrently.
         */
        private final Set<String> pending = Collections.synchronizedSet(new HashSet<>());

        Proxy(File dir) {
            this.dir = dir;
        }

        /**
         * The local file's URI when the video is cached, else the URL itself (and caching starts).
         */
        public String getProxyUrl(String url) {
            File file = new File(dir, name(url));
            // A zero-length file counts as not cached.
            if (file.isFile() && file.length() > 0) {
                return Uri.fromFile(file).toString();
            }
            // add returns false while a fetch for the same name is running, so repeated calls for
            // one URL start only one thread.
            if (pending.add(file.getName())) {
                new Thread(() -> fetch(url, file)).start();
            }
            return url;
        }

        private void fetch(String url, File file) {
            // Bytes go to a ".part" file first; the cache check only looks for the final name.
            File part = new File(dir, file.getName() + ".part");
            try {
                dir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                // Runs only after the copy loop reaches end of stream and the streams are closed.
                part.renameTo(file);
            } catch (Exception e) {
                // Any failure, whether network, HTTP or disk, removes the partial file, so a later
                // call starts from scratch.
                part.delete();
            } finally {
                // Always cleared, so after a failure the next getProxyUrl for the URL can start a
                // new fetch.
                pending.remove(file.getName());
            }
        }

        private static String name(String url) {
            try {
                StringBuilder sb = new StringBuilder();
                // The MD5 digest of the URL's UTF-8 bytes, written as two lowercase hex digits per
                // byte, gives a 32-character name that is the same for the same URL.
                for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            } catch (Exception e) {
                // If hashing throws, the decimal hashCode of the URL is used as the name instead.
                return String.valueOf(url.hashCode());
            }
        }
    }
}
