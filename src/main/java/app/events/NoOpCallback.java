/*
 * Remote-config message callback that ignores every message and finish signal, discarding the
 * manager given to its constructor.
 */
package app.events;

import athena.EventManager;
import remote.RemoteConfig;

public class NoOpCallback implements RemoteConfig.MessageCallback {

  public NoOpCallback(EventManager manager) {
  }

  @Override public void onMessage(String json) {

  }

  @Override public void onFinish() {

  }
}
