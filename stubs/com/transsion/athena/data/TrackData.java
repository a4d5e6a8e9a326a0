package com.transsion.athena.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's event payload (outside code, not available here): the fields
 * of one event, in the order they were added.
 */
public class TrackData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public TrackData add(String key, int value) {
        values.put(key, value);
        return this;
    }

    public TrackData add(String key, String value) {
        values.put(key, value);
        return this;
    }

    /** The fields as added. */
    public Map<String, Object> values() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
