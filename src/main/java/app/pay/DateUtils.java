/*
 * Formats today's date in the device's time zone.
 */
package app.pay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {
    /** Today's date as yyyy-MM-dd, the day stamp of the once-a-day refreshes. */
    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII on every device. A new formatter per call avoids
        // sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
