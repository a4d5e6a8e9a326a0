/*
 * Volatile, so a value set at start is seen by every thread that reads it.
 */
package config;

/**
 * The account SDK's device type: set from the auth parameters when the SDK starts.
 */
public final class Type {
    public static volatile int manufacturer = 4;

    private Type() {
    }
}
