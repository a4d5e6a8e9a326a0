/*
 * Reads one value from the system's global settings table through the caller's content resolver,
 * returning the raw text for the caller to parse.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;
import android.provider.Settings;

public final class SettingsUtils {
    private SettingsUtils() {
    }

    /** A system-wide setting's value, or null when it is unset. */
    public static String getString(Context context, String key) {
        return Settings.Global.getString(context.getContentResolver(), key);
    }
}
