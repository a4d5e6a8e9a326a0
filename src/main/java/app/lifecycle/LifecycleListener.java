/*
 * Four no-argument callbacks, for stop, pause, resume and update.
 */
package app.lifecycle;

public interface LifecycleListener {
  void onStop();

  void onPause();

  void onResume();

  void onUpdate();
}
