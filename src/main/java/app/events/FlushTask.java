/*
 * Wraps one event manager so an executor or thread can trigger its static flush.
 */
package app.events;

import athena.EventManager;

public class FlushTask implements Runnable {

  public final EventManager manager;

  public FlushTask(EventManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    EventManager.flush(manager);
  }
}
