/*
 * Holds one analytics event row; all fields but id are final, and toJson packs these values into
 * one JSON line.
 */
package tracking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tracked analytics event as the store keeps it: its row id (0 until stored), tracking id,
 * type, name, event id (0 for the SDK's own events), fields (JSON) and time.
 */
public class EventRecord {
    public long id;
    public final long tid;
    public final int type;
    public final String name;
    public final long eventId;
    public final String content;
    public final long time;

    public EventRecord(long tid, int type, String name, long eventId, String content, long time) {
        this.tid = tid;
        this.type = type;
        this.name = name;
        this.eventId = eventId;
        this.content = content;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    /** The event as one line of an upload file. */
    public String toJson() {
        // Writes tid, name as event, eventId, time and the content parsed as data; type is not
        // included.
        try {
            return new JSONObject().put("tid", tid).put("event", name).put("eventId", eventId).put("time", time)
                    .put("data", new JSONObject(content)).toString();
        } catch (JSONException e) {
            // If content is not valid JSON, the whole line is the empty string.
            return "";
        }
    }
}
