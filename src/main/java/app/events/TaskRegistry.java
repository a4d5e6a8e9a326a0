/*
 * Process-wide map from tracking id to its upload callback, filled as ids first appear and read by
 * the upload tasks.
 */
package app.events;

import listeners.UploadCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The upload callback of each tracking id, handed to the tasks that upload its event files.
 */
public final class TaskRegistry {
    private static final TaskRegistry INSTANCE = new TaskRegistry();
    /**
     * ConcurrentHashMap allows register and lookup from different threads, but it rejects a null
     * callback with a NullPointerException.
     */
    private final Map<Long, UploadCallback> callbacks = new ConcurrentHashMap<>();

    public static TaskRegistry getInstance() {
        return INSTANCE;
    }

    public void register(long tid, UploadCallback callback) {
        // A second register for the same id replaces the earlier callback.
        callbacks.put(tid, callback);
    }

    /** Null when no callback is registered for the id. */
    public UploadCallback lookup(long tid) {
        return callbacks.get(tid);
    }
}
