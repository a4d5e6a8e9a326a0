package tracking;

import java.util.List;

/**
 * Receives the events that one call of the analytics store read, changed or removed.
 */
public interface BatchCallback {
    void onBatch(List<EventRecord> events);
}
