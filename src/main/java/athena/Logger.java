/*
 * Hands the store's static log the SDK's logger once; a later init keeps whichever logger is
 * already set.
 */
package athena;

/**
 * The analytics store's log: {@link #init} points {@link #LOG} at the SDK's logger.
 */
public abstract class Logger {
    public static logging.Logger LOG;

    public static void init() {
        if (LOG == null) {
            LOG = DeviceInfo.logger;
        }
    }
}
