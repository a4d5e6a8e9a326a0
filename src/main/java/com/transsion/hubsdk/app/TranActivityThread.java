/*
 * Provides two static accessors, for the current activity thread and the current application, both
 * typed as Object so callers must cast the result.
 */
package com.transsion.hubsdk.app;

public class TranActivityThread {
    public TranActivityThread() {
        throw new RuntimeException("Stub!");
    }

    public static Object currentActivityThread() {
        throw new RuntimeException("Stub!");
    }

    public static Object currentApplication() {
        throw new RuntimeException("Stub!");
    }
}
