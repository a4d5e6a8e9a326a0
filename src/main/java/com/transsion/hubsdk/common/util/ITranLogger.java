/*
 * Declares the logging contract that TranSdkLog forwards to: five levels, each with and without a
 * Throwable, plus getting and setting a level and a per-tag loggability check.
 */
package com.transsion.hubsdk.common.util;

/**
 * Interface to send sdk log.
 * {@hide}
 */
public interface ITranLogger {
    int d(String tag, String msg);
    int e(String tag, String msg);
    int i(String tag, String msg);
    int v(String tag, String msg);
    int w(String tag, String msg);

    int d(String tag, String msg, Throwable tr);
    int e(String tag, String msg, Throwable tr);
    int i(String tag, String msg, Throwable tr);
    int v(String tag, String msg, Throwable tr);
    int w(String tag, String msg, Throwable tr);

    int getLogLevel();
    boolean isLoggable(String tag, int level);
    int setLogLevel(int level);
}
