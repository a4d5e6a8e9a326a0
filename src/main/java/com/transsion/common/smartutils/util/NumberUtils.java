/*
 * Example: a ratio of 0.125 with "%d%%" gives 12.5, which Math.round makes 13, so the result is
 * "13%".
 */
package com.transsion.common.smartutils.util;

import java.util.Locale;

public final class NumberUtils {
    private NumberUtils() {
    }

    /** A ratio (0.5) as a whole percent (50) put into {@code format}, e.g. "%d%%". */
    public static String getPercentStr(double ratio, String format) {
        return String.format(Locale.getDefault(), format, Math.round(ratio * 100));
    }
}
