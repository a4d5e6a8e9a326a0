/*
 * Joins four event names into one ampersand-separated constant string.
 */
package app.events;

/**
 * 事件名称
 */
public abstract class EventNames {

  public static final String EVENT_NAMES =
      String.format("%s&%s&%s&%s", "app_launch", "page_enter", "app_active", "page_view");
}
