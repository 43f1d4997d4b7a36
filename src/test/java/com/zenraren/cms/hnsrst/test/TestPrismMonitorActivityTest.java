/*
 * Fills the prism_monitor table directly with SQL, opens TestPrismMonitorActivity, and checks the
 * list against the table after each action. The database is reached through the DAO that
 * DatabaseProvider supplies, so the test writes to the database the screen reads. The list helper
 * idles the looper and lays the RecyclerView out by hand so that row() has children to read. A
 * row's 删除 action and the 清空 text are found with BackendTestCase.find and clicked, and after each
 * click the table count and the adapter count must both match.
 */
package com.zenraren.cms.hnsrst.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.DatabaseProvider;
import app.db.dao.PrismMonitorDaoImpl;

import com.zenraren.cms.hnsrst.databinding.ActivityTestPrismMonitorBinding;
import com.zenraren.cms.hnsrst.databinding.ItemPrismMonitorDataBindingImpl;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;

import standin.backend.BackendTestCase;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The behaviour-monitor test screen (section 5): lists prism_monitor, deletes one row, clears all. */
@RunWith(RobolectricTestRunner.class)
public class TestPrismMonitorActivityTest {

    /**
     * Casts the DAO to PrismMonitorDaoImpl to reach its database field, then opens a writable
     * connection through the open helper. Every call repeats this lookup.
     */
    private static SupportSQLiteDatabase db() {
        PrismMonitorDaoImpl dao = (PrismMonitorDaoImpl) DatabaseProvider.providePrismMonitorDao(RuntimeEnvironment.getApplication());
        return dao.database.getOpenHelper().getWritableDatabase();
    }

    /**
     * COUNT(*) always yields one row, so moveToFirst followed by getInt(0) reads the count.
     * try-with-resources closes the cursor.
     */
    private static int rowsInTable() {
        try (Cursor c = db().query("SELECT COUNT(*) FROM prism_monitor")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Idles first so pending work, such as a reload after a click, lands before layout. measure
     * and a fixed 480 by 1600 layout then make the RecyclerView create its child views.
     */
    private static RecyclerView list(TestPrismMonitorActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((ActivityTestPrismMonitorBinding) activity.binding).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The view that shows the word, as text or as a picture's description. */
    private static ItemPrismMonitorDataBindingImpl row(RecyclerView list, int position) {
        // getChildAt counts laid-out children, not adapter positions. The two match only while
        // every row fits on screen from the top, as the test expects for its three rows.
        return (ItemPrismMonitorDataBindingImpl) DataBindingUtil.getBinding(list.getChildAt(position));
    }

    @Test
    public void listsTheRowsThenDeletesOneThenClearsAll() {
        // Bound arguments fill the five columns. The first row's crashMessage is empty, the
        // second's holds a message, and the third's is null; the third also has an empty userId.
        String insert = "INSERT INTO prism_monitor (mobileId, userId, startTime, stopTime, crashMessage) VALUES (?, ?, ?, ?, ?)";
        db().execSQL(insert, new Object[]{"m1", "u1", "2026-12-01 08:00", "2026-12-01 08:05", ""});
        db().execSQL(insert, new Object[]{"m1", "u1", "2026-12-02 09:00", "2026-12-02 09:01", "NullPointerException"});
        db().execSQL(insert, new Object[]{"m2", "", "2026-12-03 10:00", "2026-12-03 10:30", null});

        // The activity is built after the inserts, so its first load already sees all three rows.
        TestPrismMonitorActivity activity = Robolectric.buildActivity(TestPrismMonitorActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, list.getChildCount());
        assertEquals("2026-12-02 09:00", row(list, 1).startTimeView.getText().toString());
        assertEquals("2026-12-02 09:01", row(list, 1).stopTimeView.getText().toString());
        // Row 1, which has a crash message, shows 有. Row 2, whose message is null, shows 无.
        assertEquals("有", row(list, 1).crashStatusView.getText().toString());
        assertEquals("无", row(list, 2).crashStatusView.getText().toString());

        // the row's delete action removes that record only
        BackendTestCase.find(row(list, 1).getRoot(), "删除").performClick();
        // The list is laid out again after the click. The remaining rows keep insert order: the
        // first and the third.
        list = list(activity);
        assertEquals(2, rowsInTable());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2026-12-01 08:00", row(list, 0).startTimeView.getText().toString());
        assertEquals("2026-12-03 10:00", row(list, 1).startTimeView.getText().toString());

        // the title bar's right text 清空 clears the table
        TextView clear = (TextView) BackendTestCase.find(activity.binding.getRoot(), "清空");
        assertEquals("清空", clear.getText().toString());
        clear.performClick();
        list = list(activity);
        // After clearing, both the table and the adapter must be empty.
        assertEquals(0, rowsInTable());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
