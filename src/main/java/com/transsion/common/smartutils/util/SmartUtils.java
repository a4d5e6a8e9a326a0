/*
 * Offers a generic two-way pick and an info log under LogUtil.TAG that takes any value, writing a
 * null value as the text null.
 */
package com.transsion.common.smartutils.util;

import android.util.Log;

public final class SmartUtils {
    private SmartUtils() {
    }

    /** {@code first} when the condition holds, else {@code second}. */
    public static <T> T select(boolean condition, T first, T second) {
        return condition ? first : second;
    }

    /** Logs a value at info level. */
    public static void i(Object value) {
        Log.i(LogUtil.TAG, String.valueOf(value));
    }
}
