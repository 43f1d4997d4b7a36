/*
 * Starts one backend server per test class before any test runs and stops it after the last. The
 * server is kept in a static field through which subclasses reach its store. waitFor and find are
 * helpers the Robolectric tests share.
 */
package standin.backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base of the tests that talk to the backend stand-in: it starts before the application, whose
 * HTTP client takes the stand-in's address when it is built, and stops after the class.
 */
public abstract class BackendTestCase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.startForTests();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper while the stand-in's replies arrive, until done says so or 10 s pass. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each of up to 100 rounds moves the paused main looper 100 ms ahead, then sleeps 50 ms so
        // replies on other threads can be posted. Running out of rounds does not fail; the
        // caller's asserts report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The shown view whose text or picture description is this text. */
    public static View find(View root, String text) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matches either the view's text or its content description. contentEquals compares any
        // CharSequence, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                || root.getContentDescription() != null && text.contentEquals(root.getContentDescription())) {
            return root;
        }
        // Depth-first: the first match in child order wins, and null means none below.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
