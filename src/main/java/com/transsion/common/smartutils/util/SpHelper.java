/*
 * Keeps strings in the private file sp_helper behind one lazily created instance, whose context
 * comes from AppUtil.getContext().
 */
package com.transsion.common.smartutils.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one preferences file.
 */
public final class SpHelper {
    private static volatile SpHelper instance;
    private final SharedPreferences prefs;

    private SpHelper(Context context) {
        prefs = context.getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once, even when several
     * threads call this at the same time.
     */
    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper(AppUtil.getContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory value at once and writes the file in the background.
        prefs.edit().putString(key, value).apply();
    }
}
