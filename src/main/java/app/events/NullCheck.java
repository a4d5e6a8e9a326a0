/*
 * Throws ClassCastException for any non-null argument, while null passes silently.
 */
package app.events;

public abstract class NullCheck {

  public static void requireNull(Object obj) {
    if (obj != null) {
      throw new ClassCastException();
    }
  }
}
