/*
 * Single-method callback handed an event's name, type code and result text.
 */
package listeners;

/**
 * Receives the result of a reported event.
 */
public interface ReportListener {
    void onReport(String eventName, int eventType, String result);
}
