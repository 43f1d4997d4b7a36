/*
 * Boots the app from the command line. startBackend launches BackendServer before the manifest's
 * application exists. start picks the launcher intent or the class named by start.activity. run
 * follows up to four screens: it builds each, gives it real time to settle, then asks which
 * activity it started. print walks the last screen's view tree and any dialogs still showing
 * through dump. Steps are written to standard output with a "==" prefix.
 */
package com.zenraren.cms.hnsrst;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest). Boots
 * the app as Android does: the manifest's Application, then the launcher activity (or the one
 * named by -Dstart.activity), follows the screens it opens, and prints what the last one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommand {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty value means the launcher activity. A name starting with a dot is resolved
        // against the package, so ".MainActivity" becomes the package name followed by
        // ".MainActivity".
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // The manifest's launcher entry for this package supplies the first screen.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        run(app, intent);
    }

    private static BackendServer backend;

    /** Before the application starts, whose HTTP client takes the backend's address. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Kept static and class-level, so one server serves the whole run until stopBackend stops
        // it.
        backend = BackendServer.startForTests();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static void run(Application app, Intent intent) throws Exception {
        // Prints the backend.address system property, which shows where the server listens.
        System.out.println("== application " + app.getClass().getName() + ", backend stand-in on " + System.getProperty("backend.address"));
        Activity shown = null;
        // At most four hops, which ends the walk even if screens keep starting each other; it also
        // ends as soon as a screen starts nothing.
        for (int hop = 0; intent != null && hop < 4; hop++) {
            Class<? extends Activity> type;
            try {
                // The target is loaded by name, so a class missing from the build is reported
                // instead of failing the run.
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== " + intent.getComponent().getClassName() + " is not in the build (still on the pom's exclude list)");
                break;
            }
            System.out.println("== start " + type.getName());
            // setup takes the screen through create, start, resume and visible, as a launched
            // screen would go.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shown = controller.get();
            // start.wait is read as a Long system property, 3000 ms when unset.
            settle(Long.getLong("start.wait", 3000L));
            // The next hop is whatever this screen started while settling; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
            // An intent without a component cannot be built as an activity here, so it is printed
            // and the walk stops.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== " + type.getSimpleName() + " sent " + intent);
                intent = null;
            }
        }
        // shown is the last screen built, even if it is finishing; it is null when no screen was
        // built.
        print(shown);
    }

    /** Runs the main looper's tasks while replies from the network arrive on other threads. */
    private static void settle(long millis) throws InterruptedException {
        // A wall-clock deadline, because network replies arrive in real time. Each round also
        // moves the looper clock on by 100 ms, so delayed posts come due.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A final idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        if (activity == null) {
            return;
        }
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        // The decor view is the window's root, so the dump covers the whole window, not just the
        // content layout.
        dump(activity.getWindow().getDecorView(), "  ");
        // getShownDialogs also lists dialogs that were later dismissed, hence the isShowing
        // filter.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog over it" + (shadowOf(dialog).isCancelable() ? "" : " (not cancelable)"));
                dump(dialog.getWindow().getDecorView(), "  ");
            }
        }
    }

    private static void dump(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Positive ids get their resource name, and a zero width or height is flagged as "(no
        // room)", for example a view with no space laid out for it.
        String id = (view.getId() != View.NO_ID && view.getId() > 0 ? idName(view) : "")
                + (view.getWidth() == 0 || view.getHeight() == 0 ? " (no room)" : "");
        // Order matters: EditText and CompoundButton are both TextView subclasses, so they are
        // tested before the Button and TextView branches could claim them.
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println(indent + "field" + id + ": \"" + field.getText() + "\" (hint \"" + field.getHint() + "\")");
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            System.out.println(indent + "check" + id + (box.isChecked() ? " [x] " : " [ ] ") + box.getText());
        } else if (view instanceof Button || (view instanceof TextView && view.isClickable())) {
            // A Button or clickable TextView prints as a button; a plain TextView prints only when
            // it has text.
            System.out.println(indent + "button" + id + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + "text" + id + ": " + text);
            }
        } else if (view instanceof ImageView) {
            System.out.println(indent + "image" + id + (view.isClickable() ? " (button)" : ""));
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            System.out.println(indent + "control" + id);
        }
        // A clickable group prints a button line of its own, with its selected state, and indents
        // its children one more step beneath it.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            String inner = view.isClickable() ? indent + "  " : indent;
            if (view.isClickable()) {
                System.out.println(indent + "button" + id + (view.isSelected() ? " (selected)" : "") + ":");
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), inner);
            }
        }
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws for ids with no resource entry, such as ids generated at
            // run time; the name is then left out.
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
