/*
 * Wraps the private file sp_utils in one lazily created instance with typed getters and setters.
 * It also has a generic put that picks the editor method from the value's runtime type. The static
 * screen-size helpers read the display metrics of the app's resources and do not use the
 * preferences at all.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/**
 * The app's default key/value store (one preferences file), plus the screen size.
 */
public final class SpUtils {
    private static volatile SpUtils instance;
    private final SharedPreferences prefs;

    private SpUtils(Context context) {
        prefs = context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field; the first call fixes the context, which is
     * taken from AppUtil.
     */
    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils(AppUtil.getContext());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** Stores a String, Boolean, Integer, Long or Float under its own type; anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Pixels in the current orientation, so the width and height figures swap when the device
     * rotates.
     */
    public static int getScreenWidth() {
        DisplayMetrics metrics = AppUtil.getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = AppUtil.getContext().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
