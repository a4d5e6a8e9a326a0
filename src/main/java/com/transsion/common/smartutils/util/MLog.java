/*
 * Logs a tagged message at info level, showing null as "null".
 */
package com.transsion.common.smartutils.util;

import android.util.Log;

public final class MLog {
    private MLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
