/*
 * Runs the game-delay content provider through the app's ContentResolver under Robolectric:
 * insert, update, a filtered query, delete, and refusal of any path other than t_game_delay. The
 * first test also watches two outside views of the same table, a ContentObserver on the table URI
 * and the Room LiveData from DelayRepository, so it checks that provider writes reach both. Both
 * tests build their rows with the shared row helper.
 */
package com.transsion.gameaccelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.transsion.gameaccelerator.db.DelayRepository;
import com.transsion.gameaccelerator.db.GameDelayInfo;
import com.transsion.gameaccelerator.provider.GameDelayInfoProvider;
import com.transsion.usercenter.login.UserLoginHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The game-delay history provider over the Room table t_game_delay, which other apps write and the launcher shows. */
@RunWith(RobolectricTestRunner.class)
public class GameDelayInfoProviderTest {
    /**
     * Table URI built from the provider's authority; the refusal test swaps only the last path
     * segment.
     */
    private static final Uri TABLE = Uri.parse("content://" + GameDelayInfoProvider.AUTHORITY + "/t_game_delay");

    /**
     * Counts and times are fixed, so rows differ only by package, which selections match on, and
     * by max delay, which the query filters on.
     */
    private static ContentValues row(String pkg, int maxDelay) {
        ContentValues values = new ContentValues();
        values.put("package_name", pkg);
        values.put("delay_times", 3);
        values.put("max_delay_time", maxDelay);
        values.put("start_time", 1000L);
        values.put("end_time", 2000L);
        return values;
    }

    @Test
    public void insertQueryUpdateDeleteWithChangeNotices() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        AtomicInteger notices = new AtomicInteger();
        // Passing true for descendants also counts notices sent for a row URI. The final check
        // expects one notice per write: two inserts, one update and one delete.
        resolver.registerContentObserver(TABLE, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                notices.incrementAndGet();
            }
        });
        // The launcher's latency line: Room's query of the latest rows.
        LiveData<List<GameDelayInfo>> latest = DelayRepository.getDelayLiveData();
        // An observer keeps the LiveData active so Room runs and reruns its query; with none,
        // getValue would stay null.
        latest.observeForever(rows -> { });
        UserLoginHelperTest.waitFor(() -> latest.getValue() != null);

        Uri first = resolver.insert(TABLE, row("com.game.one", 80));
        assertNotNull(first);
        resolver.insert(TABLE, row("com.game.two", 120));
        // Two rows in the LiveData show that provider inserts land in the table Room reads.
        UserLoginHelperTest.waitFor(() -> latest.getValue().size() == 2);

        assertEquals(1, resolver.update(TABLE, row("com.game.two", 60), "package_name = ?", new String[]{"com.game.two"}));
        // After the update the rows hold 80 and 60, both below 100, so the count is 2; ordered by
        // id, the last row is com.game.two with its new 60.
        try (Cursor cursor = resolver.query(TABLE, null, "max_delay_time < ?", new String[]{"100"}, "id")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToLast();
            assertEquals(60, cursor.getInt(cursor.getColumnIndexOrThrow("max_delay_time")));
        }
        assertEquals(1, resolver.delete(TABLE, "package_name = ?", new String[]{"com.game.one"}));
        try (Cursor cursor = resolver.query(TABLE, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
        // One row left after deleting com.game.one, seen both by the provider query and by Room.
        UserLoginHelperTest.waitFor(() -> latest.getValue().size() == 1);
        // Runs pending main-looper work before the notice count is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(notices.get() >= 4);
    }

    @Test
    public void unknownTableIsRefused() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri other = Uri.parse("content://" + GameDelayInfoProvider.AUTHORITY + "/other");
        // Refusal gives null from insert and query and 0 from delete rather than an exception.
        assertNull(resolver.insert(other, row("com.game.one", 80)));
        assertNull(resolver.query(other, null, null, null, null));
        assertEquals(0, resolver.delete(other, null, null));
    }
}
