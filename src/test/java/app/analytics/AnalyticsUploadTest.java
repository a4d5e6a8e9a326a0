/*
 * Checks the analytics pipeline from tracking to upload. Events tracked through the provider land
 * in the event store, and a flush task sends them to the local analytics server and deletes the
 * files it sent. Before each test the server is started and its received events are cleared; after
 * each test the tracker is cleared so no stored events carry into the next test. A failed upload
 * keeps its file for a later flush, while clearing the tracker drops that file.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.transsion.common.smartutils.athena.AthenaProvider;

import app.events.FlushTask;
import athena.EventManager;
import config.StorageConfig;
import server.LocalServer;
import server.analytics.AnalyticsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {

    @Before
    public void startServer() {
        AnalyticsServer.start();
        AnalyticsServer.clear();
    }

    @After
    public void clearTracker() {
        AthenaProvider.getInstance().clear();
    }

    /**
     * Runs one flush synchronously on the test thread through the shared event manager, so the
     * assertions after it see the finished upload.
     */
    private static void flush() {
        new FlushTask(EventManager.getInstance()).run();
    }

    /**
     * Counts the files in the event directory under the store's files dir. When the directory does
     * not exist, list() returns null, which counts as zero.
     */
    private static int eventFiles() {
        String[] names = new File(EventManager.getInstance().store.filesDir, StorageConfig.EVENT_DIR).list();
        return names == null ? 0 : names.length;
    }

    @Test
    public void trackedEventsAreStoredFlushedAndUploaded() throws Exception {
        AnalyticsTracker tracker = AthenaProvider.getInstance();
        tracker.trackString("gs_play_cl", "pkg", "com.game.one", 373760000003L);
        tracker.trackEvent("gs_acceleration_return_cl", "type", "VIP", 373760000017L);
        // Both events sit in the store before any flush.
        assertEquals(2, EventManager.getInstance().store.queryEvents(10, null));

        flush();

        // The events the server received under 3737, in the order they were tracked.
        List<String> received = AnalyticsServer.events(3737);
        assertEquals(2, received.size());
        JSONObject first = new JSONObject(received.get(0));
        assertEquals("gs_play_cl", first.getString("event"));
        assertEquals(373760000003L, first.getLong("eventId"));
        assertEquals("com.game.one", first.getJSONObject("data").getString("pkg"));
        assertEquals("VIP", new JSONObject(received.get(1)).getJSONObject("data").getString("type"));
        // After a successful upload nothing is left, neither in the store nor as files.
        assertEquals(0, EventManager.getInstance().store.queryEvents(10, null));
        assertEquals(0, eventFiles());
    }

    @Test
    public void aFailedUploadKeepsItsFileForTheNextFlush() {
        AthenaProvider.getInstance().reportEvent("gs_acceleration_ac_cl", 373760000018L);
        // Clearing the server setting makes this flush fail. The finally block restarts the server
        // and restores the setting even if flush throws, so later steps and tests keep a working
        // endpoint.
        System.clearProperty(LocalServer.SETTING);
        try {
            flush();
        } finally {
            LocalServer.start();
            System.setProperty(LocalServer.SETTING, LocalServer.baseUrl());
        }
        assertTrue(AnalyticsServer.events(3737).isEmpty());
        assertEquals(1, eventFiles());

        flush();

        assertEquals(1, AnalyticsServer.events(3737).size());
        assertEquals(0, eventFiles());
    }

    @Test
    public void anOptOutDropsTheFileAFailedUploadKept() {
        AthenaProvider.getInstance().reportEvent("gs_acceleration_ac_cl", 373760000018L);
        // The upload route answers 503 with no body, so this flush fails and keeps its file.
        LocalServer.route("/athena/upload", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        flush();
        AnalyticsServer.start();
        assertEquals(1, eventFiles());

        // Clearing the tracker, as an opt-out does, drops the file the failed upload kept, so the
        // next flush has nothing to send.
        AthenaProvider.getInstance().clear();
        flush();

        assertTrue(AnalyticsServer.events(3737).isEmpty());
    }
}
