/*
 * Mutable record of one game's foreground time on one day. The card adapter also uses it to hold
 * the card's icon and install flag.
 */
package app.info;

import android.graphics.drawable.Drawable;

/**
 * One game's foreground time on one day (day offset back from today) and the card it is shown on.
 */
public class DailyGameUsage {
    /**
     * day counts back from today, so 0 is today.
     */
    public int day;
    public String pkgName;
    public long totalTime;
    /** Resolved card icon, cached by the card adapter. */
    public transient Drawable icon;
    /** Set for a game the card offers in the store instead of launching it. */
    public boolean isInstalled;

    public DailyGameUsage(int day, String pkgName, long totalTime) {
        this.day = day;
        this.pkgName = pkgName;
        this.totalTime = totalTime;
    }

    /**
     * Returns the same totalTime field.
     */
    public long getUsageMillis() {
        return totalTime;
    }
}
