/*
 * One shared instance copies the event's values into a new insertion-ordered map and passes it,
 * with the event's name and the manager's SDK tid and type, to EventManager.track.
 */
package dispatch;

import com.transsion.ga.TrackEvent;

import athena.EventManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands the analytics SDK's own events to its event manager, which stores them ahead of the app's.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(TrackEvent event) {
        // A fresh map, so the manager never holds the event's own map.
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : event.values.keySet()) {
            values.put(key, event.values.get(key));
        }
        EventManager.getInstance().track(EventManager.SDK_TID, EventManager.TYPE_SDK, event.name, 0, values);
    }
}
