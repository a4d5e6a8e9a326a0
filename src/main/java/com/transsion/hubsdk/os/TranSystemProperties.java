/*
 * Offers static accessors keyed by String, with the same method names as ITranSystemProperties
 * plus a one-argument get, but with no binder involved. Every body throws RuntimeException.
 */
package com.transsion.hubsdk.os;

public class TranSystemProperties {
    /**
     * This one-argument form has no default parameter, unlike the overload below.
     */
    public static String get(String key) {
        throw new RuntimeException("Stub!");
    }

    public static String get(String key, String def) {
        throw new RuntimeException("Stub!");
    }

    public TranSystemProperties() {
        throw new RuntimeException("Stub!");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        throw new RuntimeException("Stub!");
    }

    public static int getInt(String key, int defaultValue) {
        throw new RuntimeException("Stub!");
    }

    public static long getLong(String key, long defaultValue) {
        throw new RuntimeException("Stub!");
    }

    public static void set(String key, String val) {
        throw new RuntimeException("Stub!");
    }
}
