/*
 * Tells callers whether to skip spring touch animations: a static switch that app code can set,
 * plus a check of the system animator duration scale.
 */
package app.animation;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether touch animations give way to plain click handling.
 */
public final class ThemeUtils {
    /** Set to prefer plain click listeners over spring touch animation. */
    public static boolean preferClickListener = false;

    private ThemeUtils() {
    }

    /** True when the user switched animations off (animator duration scale 0). */
    public static boolean shouldUseClickListener(Context context) {
        // The default of 1 makes a missing setting count as animations on. Only an exact 0 returns
        // true.
        return Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }
}
