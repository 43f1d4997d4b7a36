/*
 * Runs TestPoiSearchWebActivity to completion and checks its on-screen result and the two text
 * files it writes. The loop steps the main looper until the activity's currentIndex reaches the
 * length of poiIds, and the test then expects nine ids handled. The result text is read from the
 * binding, split into lines, and compared with the files found under external storage.
 */
package com.zenraren.cms.hnsrst.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.zenraren.cms.hnsrst.databinding.ActivityTestPoiSearchWebBinding;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import standin.backend.BackendTestCase;

/** The service-point search test screen (section 5): place details of its 9 ids, saved to files. */
@RunWith(RobolectricTestRunner.class)
public class TestPoiSearchWebActivityTest extends BackendTestCase {


    /**
     * Finds the single .txt file whose name starts with prefix and an underscore. Zero or several
     * matches fail the test, and a missing directory makes listFiles return null, which fails
     * assertNotNull.
     */
    private static String read(File dir, String prefix) throws Exception {
        File[] files = dir.listFiles((d, name) -> name.startsWith(prefix + "_") && name.endsWith(".txt"));
        assertNotNull(files);
        assertEquals(1, files.length);
        return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void looksUpEachIdThenSavesPhotosAndLocations() throws Exception {
        // External storage is reported as mounted before setup, so the activity starts with
        // storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestPoiSearchWebActivity activity = Robolectric.buildActivity(TestPoiSearchWebActivity.class).setup().get();
        // At most 200 rounds, each advancing the looper 100 ms and sleeping 50 ms in real time.
        // The loop stops early once every id is handled.
        for (int i = 0; i < 200 && activity.currentIndex < activity.poiIds.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(9, activity.currentIndex);

        String result = ((ActivityTestPoiSearchWebBinding) activity.binding).tvResult.getText().toString();
        String[] lines = result.split("\n");
        // Eleven lines: nine location lines at indexes 0 to 8, then the photo completion line at
        // index 9 and the location completion line at index 10.
        assertEquals(11, lines.length);
        assertEquals("113.6865,34.7872", lines[0]);
        assertEquals("打印poiPhoto完毕", lines[9]);
        assertEquals("打印poiLocation完毕", lines[10]);

        // The files are looked for in the directory 1 followed by the package name, under external
        // storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "1/" + activity.getPackageName());
        // The location file must equal the result text up to the first 打印, meaning the nine
        // location lines with their newlines.
        assertEquals(result.substring(0, result.indexOf("打印")), read(dir, "poiLocation"));
        String photos = read(dir, "poiPhoto");
        // The photo file holds one line per id, nine in all.
        assertEquals(9, photos.split("\n").length);
        assertEquals("https://portal.example/upload/poi/poi0001.png", photos.split("\n")[0]);
    }
}
