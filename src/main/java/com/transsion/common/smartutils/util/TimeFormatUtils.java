/*
 * Builds a fresh SimpleDateFormat on each call, since that class is not thread-safe. The day
 * follows the device's default time zone and locale.
 */
package com.transsion.common.smartutils.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /** The day of a time in milliseconds, as yyyy-MM-dd. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
