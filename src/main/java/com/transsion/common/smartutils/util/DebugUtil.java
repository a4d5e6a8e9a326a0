/*
 * Logs String.valueOf of the object at debug level, so null prints "null", and only when the app
 * is debuggable.
 */
package com.transsion.common.smartutils.util;

import android.util.Log;

/**
 * Logs an object's description, only in a debuggable build.
 */
public final class DebugUtil {
    private DebugUtil() {
    }

    public static void log(Object obj) {
        if (DeviceUtil.isDebug()) {
            Log.d("DebugUtil", String.valueOf(obj));
        }
    }
}
