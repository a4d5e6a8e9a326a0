/*
 * titleEnabled is a global mutable switch that starts false; getThemeColor resolves the accent
 * colour from the given context's theme.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Theme settings of the widgets library.
 */
public final class ThemeUtils {
    /** Whether loading dialogs carry a title. */
    public static boolean titleEnabled = false;

    private ThemeUtils() {
    }

    /** The theme's accent colour, the colour of checked and highlighted widgets. */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        // If the theme lacks colorAccent, the new TypedValue's data stays 0.
        return value.data;
    }
}
