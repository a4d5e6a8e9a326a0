package com.transsion.ga;

import android.content.Context;
import android.util.Log;

import com.transsion.athena.data.TrackData;

import athena.EventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's facade (outside code, not available here): one tracker per
 * tracking id, and the switch that turns sending on and off. Each tracker records the events it is
 * given while sending is on, until they are cleared, and hands them to the SDK's engine in the tree
 * ({@code athena/EventManager}: store, flush to files, upload).
 */
public class AthenaAnalytics {
    private static final Map<Integer, AthenaAnalytics> TRACKERS = new HashMap<>();
    private static volatile boolean enabled = true;

    private final int tid;
    private final List<String> events = new ArrayList<>();

    private AthenaAnalytics(int tid) {
        this.tid = tid;
    }

    /** Starts the SDK for an app ({@code channel} and tracking id {@code tid}). */
    public static void init(Context context, String channel, int tid, boolean debug) {
        getInstance(tid);
        Log.i("AthenaAnalytics", "init tid=" + tid);
    }

    public static synchronized AthenaAnalytics getInstance(int tid) {
        AthenaAnalytics tracker = TRACKERS.get(tid);
        if (tracker == null) {
            tracker = new AthenaAnalytics(tid);
            TRACKERS.put(tid, tracker);
        }
        return tracker;
    }

    /** Records an event with its payload and event id; dropped while sending is off. */
    public synchronized void track(String event, TrackData data, long eventId) {
        if (enabled) {
            events.add(event + " " + eventId + " " + data);
            Log.i("AthenaAnalytics", "track tid=" + tid + " " + event + " " + data);
            EventManager.getInstance().track(tid, EventManager.TYPE_APP, event, eventId, data.values());
        }
    }

    /** The recorded events, each as "name eventId {fields}". */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    /** Drops the recorded events and those the engine stores for this tracker and has not sent. */
    public synchronized void clear() {
        events.clear();
        EventManager.getInstance().clear(tid);
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
