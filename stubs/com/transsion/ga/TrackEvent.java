package com.transsion.ga;

import android.os.Bundle;

/**
 * Stand-in for the analytics SDK's internal event (outside code, not available here): a name and
 * its values.
 */
public class TrackEvent {
    public final String name;
    public final Bundle values;

    public TrackEvent(String name, Bundle values) {
        this.name = name;
        this.values = values;
    }
}
