package com.transsion.athena.data;

import java.util.List;

import tracking.EventRecord;

/**
 * Stand-in for the analytics SDK's page of stored events (outside code, not available here): the
 * events of one page and the number of events that matched.
 */
public class EventPage {
    public final List<EventRecord> events;
    public final int total;

    public EventPage(List<EventRecord> events, int total) {
        this.events = events;
        this.total = total;
    }
}
