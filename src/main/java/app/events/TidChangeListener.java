/*
 * Reacts to a change notice by posting a cleanupEvents_off track event whose "v" parameter carries
 * the new value, then logs that value.
 */
package app.events;

import android.os.Bundle;

import athena.DeviceInfo;
import athena.EventManager;
import dispatch.EventDispatcher;
import observers.ChangeObserver;

public class TidChangeListener implements ChangeObserver {
  public TidChangeListener(EventManager eventManager) {
  }

  @Override public void onChange(Object data) {
    // The data must be a String or null; any other type throws ClassCastException.
    String cleanupList = (String) data;
    Bundle bundle = new Bundle();
    bundle.putString("v", cleanupList);
    com.transsion.ga.TrackEvent event = new com.transsion.ga.TrackEvent("cleanupEvents_off", bundle);
    EventDispatcher.getInstance().post(event);
    DeviceInfo.logger.info("handleTidChange cleanupList = " + cleanupList);
  }
}
