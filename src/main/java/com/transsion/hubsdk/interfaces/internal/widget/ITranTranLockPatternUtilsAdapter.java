/*
 * Declares per-user lock-screen queries and a string store. Every method takes a userId, so each
 * value is read or written for that user only.
 */
package com.transsion.hubsdk.interfaces.internal.widget;

public interface ITranTranLockPatternUtilsAdapter {
    boolean isSecure(int userId);
    long getLockoutAttemptDeadline(int userId);
    String getString(String key, int userId);
    void setString(String key, String value, int userId);
    boolean getPowerButtonInstantlyLocks(int userId);
    int getActivePasswordQuality(int userId);
}
