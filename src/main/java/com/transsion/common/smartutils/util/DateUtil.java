/*
 * Formats epoch milliseconds with the given DateFormat, which supplies the pattern and time zone.
 */
package com.transsion.common.smartutils.util;

import java.text.DateFormat;
import java.util.Date;

public final class DateUtil {
    private DateUtil() {
    }

    public static String format(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
