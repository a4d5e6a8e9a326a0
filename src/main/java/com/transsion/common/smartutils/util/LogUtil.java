/*
 * Thin wrappers over android.util.Log. The tagged methods log at info, debug or error level, and
 * the tagless ones log under TAG at info level. Each message passes through String.valueOf, so a
 * null message is logged as the text "null".
 */
package com.transsion.common.smartutils.util;

import android.util.Log;

/**
 * Logcat logging under a caller's tag, or under {@link #TAG} when none is given.
 */
public final class LogUtil {
    public static final String TAG = "GameSpace";

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * d and debug behave the same: both log at debug level under the caller's tag.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
