/*
 * Crashes a fresh thread and checks the app-wide handler's two effects: a toast with the
 * crash_happened string, and one report file under crash/<package> on external storage holding the
 * exception, its cause and the version name.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's uncaught-exception handler (job J): a crash leaves a report file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrashHandlerTest.NullTextToast.class)
public class CrashHandlerTest {

    /** Android makes a toast of null text (ToastThread does, then sets it); Robolectric's shadow throws. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Null text becomes empty, so the handler's toast can be made under the test shadow.
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uncaughtExceptionWritesACrashReport() throws Exception {
        // The handler must already be installed as the default before the test runs.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // External storage is marked mounted so the report can be written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        Thread crashing = new Thread(() -> {
            // interrupted beforehand, the handler's 3 s wait ends at once and the process is
            // not killed, so the test JVM lives on
            Thread.currentThread().interrupt();
            throw new IllegalStateException("boom", new ArithmeticException("root cause"));
        });
        crashing.start();
        // The join is bounded at 10 seconds so a stuck handler cannot hang the test.
        crashing.join(10000);
        assertEquals(app.getString(com.zenraren.cms.hnsrst.R.string.crash_happened), waitForToast());

        // Reports go to crash/<package name> under external storage; exactly one is expected.
        File dir = new File(Environment.getExternalStorageDirectory(), "crash/" + app.getPackageName());
        File[] reports = dir.listFiles();
        assertNotNull(reports);
        assertEquals(1, reports.length);
        // The name has the form crash_<anything>_<digits>.txt.
        assertTrue(reports[0].getName().matches("crash_.*_\\d+\\.txt"));
        String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains("java.lang.IllegalStateException: boom"));
        assertTrue(report.contains("java.lang.ArithmeticException: root cause"));
        // The report also carries the build's version name.
        assertTrue(report.contains("versionName=1.0"));
    }

    /**
     * The toast may come from another thread, so this polls up to 100 times at 50 ms, about five
     * seconds, before reading the latest text.
     */
    private static String waitForToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
