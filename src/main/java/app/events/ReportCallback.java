/*
 * Carries the event name, type and listener of one report request into a remote-config result
 * callback, and forwards each result map, as a string, to the manager's static report handler.
 */
package app.events;

import java.util.Map;

import athena.EventManager;
import listeners.ReportListener;
import remote.RemoteConfig;

public class ReportCallback implements RemoteConfig.ResultCallback {

  public final EventManager manager;
  public final String eventName;
  public final int eventType;
  public final ReportListener listener;

  public ReportCallback(EventManager manager, String eventName, int eventType, ReportListener listener) {
    this.manager = manager;
    this.eventName = eventName;
    this.eventType = eventType;
    this.listener = listener;
  }

  @Override public void onResult(Map results) {
    // A null map is passed on as an empty string.
    EventManager.reportResult(manager, eventName, eventType, listener,
        results == null ? "" : results.toString());
  }

  @Override public void onCancel() {
    //Do nothing
  }
}
