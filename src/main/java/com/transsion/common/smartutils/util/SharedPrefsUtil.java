/*
 * Keeps one wrapper per preferences file name, so repeated lookups reuse the same
 * SharedPreferences object. Reads return null for an absent key, and writes go through apply().
 */
package com.transsion.common.smartutils.util;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * String values in a named preferences file, one instance per file name.
 */
public final class SharedPrefsUtil {
    /**
     * Keyed by file name alone and touched only inside the synchronized getInstance, since HashMap
     * itself is not thread-safe.
     */
    private static final Map<String, SharedPrefsUtil> INSTANCES = new HashMap<>();
    private final SharedPreferences prefs;

    private SharedPrefsUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The mode counts only on the first call for a name; a later call with another mode gets the
     * cached instance.
     */
    public static synchronized SharedPrefsUtil getInstance(String name, int mode) {
        SharedPrefsUtil util = INSTANCES.get(name);
        if (util == null) {
            util = new SharedPrefsUtil(AppUtil.getContext().getSharedPreferences(name, mode));
            INSTANCES.put(name, util);
        }
        return util;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
