/*
 * Collects analytics events and uploads them in batches. track() stores each event, registers its
 * tracking id, and schedules a single delayed flush on a private handler thread. flush() groups
 * the stored events by tracking id, writes each group to a new file, deletes the rows it wrote,
 * and then asks the store to process every known id's pending files. deliver() runs the resulting
 * upload tasks at once. The monitor of this object guards tids and flushPending, and track, clear
 * and flush's bookkeeping all take it.
 */
package athena;

import android.os.Handler;
import android.os.HandlerThread;

import app.events.FlushTask;
import app.events.PriorityTask;
import app.events.TaskCallback;
import app.events.TaskRegistry;
import config.StorageConfig;
import listeners.ReportListener;
import listeners.UploadCallback;
import tracking.EventRecord;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The analytics SDK's engine: stores each tracked event, and on a flush (a minute after the first
 * event since the last one) writes the pending events to one file per tracking id in the event
 * folder and uploads each id's files.
 */
public class EventManager implements EventStore.UploadListener, TaskCallback, UploadCallback {
    /** Events of the app, and the SDK's own events (stored ahead of the app's). */
    public static final int TYPE_APP = 0;
    public static final int TYPE_SDK = 1;
    /** Tracking id of the SDK's own events. */
    public static final long SDK_TID = 1;
    /**
     * 60,000 ms is one minute.
     */
    static final long FLUSH_DELAY_MS = 60_000;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile EventManager instance;

    public final EventStore store;
    /**
     * Delayed flushes are posted to this handler, which belongs to the "athena" thread.
     */
    private final Handler handler;
    /**
     * Insertion order is kept, so ids are processed in the order they were first tracked. The
     * shown code only adds entries.
     */
    private final Set<Long> tids = new LinkedHashSet<>();
    /**
     * True while a flush is scheduled, which stops track() from posting a second one.
     */
    private boolean flushPending;

    private EventManager() {
        store = new EventStore();
        store.setDatabaseEnabled();
        HandlerThread thread = new HandlerThread("athena");
        // The thread must be started before getLooper(), which otherwise has no looper to return.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public void track(long tid, int type, String event, long eventId, Map<String, Object> values) {
        EventRecord record = new EventRecord(tid, type, event, eventId, new JSONObject(values).toString(), System.currentTimeMillis());
        // Only an insert that returns a positive result counts, and a failed insert schedules
        // nothing.
        if (store.insertEvent(record) > 0) {
            synchronized (this) {
                if (tids.add(tid)) {
                    TaskRegistry.getInstance().register(tid, this);
                }
                if (!flushPending) {
                    flushPending = true;
                    // Only the first event after a flush schedules one. Events at 0 s, 20 s and 50
                    // s share the flush at 60 s, while an event at 70 s schedules the next one at
                    // 130 s.
                    handler.postDelayed(new FlushTask(this), FLUSH_DELAY_MS);
                }
            }
        }
    }

    /** Drops the stored events of a tracking id and its files not yet sent. */
    public synchronized void clear(long tid) {
        List<Long> ids = new ArrayList<>();
        // Integer.MAX_VALUE asks for every stored event, so all of this id's rows are found.
        store.queryEvents(Integer.MAX_VALUE, events -> {
            for (EventRecord event : events) {
                if (event.tid == tid) {
                    ids.add(event.id);
                }
            }
        });
        store.cleanupEvents(ids, false, null);
        for (File file : Uploader.listFilesForId(store.filesDir + File.separator + StorageConfig.EVENT_DIR, tid)) {
            Uploader.deleteFile(file);
        }
    }

    public static void flush(EventManager manager) {
        final Map<Long, List<EventRecord>> byTid = new LinkedHashMap<>();
        synchronized (manager) {
            // Clearing the flag before reading the events means an event inserted after this point
            // schedules its own flush instead of waiting for this one.
            manager.flushPending = false;
            manager.store.flushEvents(events -> {
                for (EventRecord event : events) {
                    List<EventRecord> list = byTid.get(event.tid);
                    if (list == null) {
                        list = new ArrayList<>();
                        byTid.put(event.tid, list);
                    }
                    list.add(event);
                }
            });
        }
        File dir = new File(manager.store.filesDir, StorageConfig.EVENT_DIR);
        // The folder may already exist, and the result of mkdirs is not checked.
        dir.mkdirs();
        for (Map.Entry<Long, List<EventRecord>> entry : byTid.entrySet()) {
            StringBuilder text = new StringBuilder();
            List<Long> ids = new ArrayList<>();
            for (EventRecord event : entry.getValue()) {
                text.append(event.toJson()).append('\n');
                ids.add(event.id);
            }
            // Files are named "f_" + tid + "-" + current millis, so tid 7 at 123456 gives
            // "f_7-123456".
            File file = new File(dir, "f_" + entry.getKey() + "-" + System.currentTimeMillis());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(text.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                DeviceInfo.logger.error("flush " + entry.getKey() + " failed: " + e);
                // On a write failure the rows are not cleaned up, so they stay in the store.
                continue;
            }
            // the events are in the file now: only their rows go
            manager.store.cleanupEvents(ids, false, null);
        }
        List<Long> ids;
        synchronized (manager) {
            // The ids are copied under the lock, so uploads run without holding the monitor and a
            // concurrent track() cannot change the set mid-loop.
            ids = new ArrayList<>(manager.tids);
        }
        for (long tid : ids) {
            manager.store.processPendingFiles(tid, manager);
        }
    }

    /** Runs each upload task of a pending file at once. */
    @Override
    public void deliver(PriorityTask task) {
        task.attach(handler, this);
        // run() is called directly, so the task executes on the thread that called deliver.
        task.run();
    }

    @Override
    public void onTaskFinished(PriorityTask task) {
        // Only logs the task's name.
        DeviceInfo.logger.info("task done: " + task.getName());
    }

    /** A failed upload keeps its file, which the next flush sends again. */
    @Override
    public void onUploaded(long tid, int lines, int resultCode) {
        DeviceInfo.logger.info("upload " + tid + ": " + lines + " events, result " + resultCode);
    }

    /** Hands the result of a reported event to its listener. */
    public static void reportResult(EventManager manager, String eventName, int eventType, ReportListener listener, String result) {
        // The result is always logged, and a null listener gets nothing else.
        DeviceInfo.logger.info("report " + eventName + " (" + eventType + "): " + result);
        if (listener != null) {
            listener.onReport(eventName, eventType, result);
        }
    }
}
