/*
 * Stores any object as a Gson JSON string in the private file shared_prefs_utils, behind one
 * lazily created instance. putObject serialises the object and writes it with apply(). getObject
 * reads the string back and deserialises it into a new object of the requested class, so callers
 * never get the stored instance itself.
 */
package com.transsion.common.smartutils.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Objects kept as JSON in one preferences file.
 */
public final class SharedPrefsUtils {
    private static volatile SharedPrefsUtils instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SharedPrefsUtils(Context context) {
        // The application context is kept, so the singleton never holds on to an activity passed
        // in by the first caller.
        prefs = context.getApplicationContext().getSharedPreferences("shared_prefs_utils", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field; the context matters only on the first call,
     * and later ones ignore it.
     */
    public static SharedPrefsUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPrefsUtils.class) {
                if (instance == null) {
                    instance = new SharedPrefsUtils(context);
                }
            }
        }
        return instance;
    }

    /** Null when nothing is stored under the key or the stored JSON does not parse. */
    public <T> T getObject(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void putObject(String key, Object value) {
        prefs.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }
}
