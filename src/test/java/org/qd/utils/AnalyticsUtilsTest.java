package org.qd.utils;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tf.xswl.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Umeng starts once a process: each test that reads what reached it stands alone in its class (surefire forks per class).
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilsTest {

    // The game's events in Umeng's own store, written on its worker thread once the activity is paused and stopped.
    static List<String> eventsReachingUmeng(ActivityController<AppActivity> controller, int expected) throws InterruptedException {
        File db = controller.get().getDatabasePath("ua.db");
        controller.pause().stop();
        List<String> events = new ArrayList<>();
        // Polls every 100 ms for up to 10 s until the expected count is there; on timeout it
        // returns what it has, so the assert shows the shortfall.
        for (long end = System.currentTimeMillis() + 10000; events.size() < expected && System.currentTimeMillis() < end; Thread.sleep(100)) {
            // Each pass rereads the whole table, so no event is counted twice.
            events.clear();
            try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor cursor = database.rawQuery("SELECT __e FROM __et WHERE __e NOT LIKE '$$%'", null)) {
                while (cursor.moveToNext()) {
                    events.add(cursor.getString(0));
                }
            } catch (RuntimeException notYetWritten) {
            }
        }
        return events;
    }

    @Test
    public void levelsReachUmengThroughGameAgent() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AnalyticsUtils.startLevel("1");
        AnalyticsUtils.finishLevel("1");
        AnalyticsUtils.failLevel("2");

        assertEquals(List.of("startLevel", "finishLevel", "failLevel"), eventsReachingUmeng(controller, 3));
    }
}
