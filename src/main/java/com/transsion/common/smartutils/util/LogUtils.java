/*
 * Logs at info level with or without a tag, plus an error log under LogUtil.TAG. Messages pass
 * through String.valueOf, so null prints "null".
 */
package com.transsion.common.smartutils.util;

import android.util.Log;

/**
 * Logcat logging; a message without a tag goes under {@link LogUtil#TAG}.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String msg) {
        Log.i(LogUtil.TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(LogUtil.TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(LogUtil.TAG, String.valueOf(msg));
    }
}
