/*
 * Writes entries through ACache and reads the raw file back to check the date prefix and the
 * expiry rules of ACache.CacheUtils; dated builds the prefixed text the app stores.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The service-point list cache: entries are written as "<13-digit ms>-604800 <json>" (7 days) and
 * read back from the key's file, where an expired entry must not be used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ACacheTest {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private static String dated(long savedAt, String json) {
        // Pads the time to 13 digits, so a save at 5 ms gives "0000000000005-604800 json"; 604800
        // is seven days in seconds.
        String time = "" + savedAt;
        while (time.length() < 13) {
            time = "0" + time;
        }
        return time + "-604800 " + json;
    }

    private static String read(ACache cache, String key) throws Exception {
        // Reads the file ACache keeps for the key, bypassing its getters.
        File file = cache.cacheManager.fileFor(key);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void aListSavedTodayIsReadBackWithoutItsDate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ACache cache = ACache.get(context);
        String key = "?cityName=郑州市&countyName=金水区";
        cache.put(key, dated(System.currentTimeMillis(), "[{\"addressName\":\"社会保障局\"}]"));

        String content = read(ACache.get(context), key);
        assertFalse(ACache.CacheUtils.isExpired(content));
        assertTrue(ACache.CacheUtils.hasDateInfo(content.getBytes()));
        // The payload is everything after the first space, which ends the date prefix.
        assertEquals("[{\"addressName\":\"社会保障局\"}]", content.substring(content.indexOf(' ') + 1));
    }

    @Test
    public void aListOlderThanSevenDaysHasExpired() {
        long now = System.currentTimeMillis();
        // Six and eight days lie on either side of the seven-day limit.
        assertFalse(ACache.CacheUtils.isExpired(dated(now - 6 * DAY, "[]")));
        assertTrue(ACache.CacheUtils.isExpired(dated(now - 8 * DAY, "[]")));
    }

    @Test
    public void aValueWithoutDateNeverExpires() {
        assertFalse(ACache.CacheUtils.hasDateInfo("100".getBytes()));
        assertFalse(ACache.CacheUtils.isExpired("100"));
        // A space inside JSON without the date prefix is not taken for a dated entry.
        assertFalse(ACache.CacheUtils.isExpired("[{\"a\":\"1 2\"}]"));
    }
}
