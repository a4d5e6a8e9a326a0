/*
 * Debounces repeated actions: isRateLimited returns false, and records the time, only when more
 * than 500 ms have passed since the last accepted call.
 */
package app.power;

public abstract class ClickThrottle {
    public static long lastTimeMillis = 0;
    public static final int INTERVAL_MILLIS = 500;

    public static final boolean isRateLimited() {
        long ms = System.currentTimeMillis();
        if (Math.abs(ms - lastTimeMillis) > INTERVAL_MILLIS) {
            lastTimeMillis = ms;
            return false;
        }
        return true;
    }
}
