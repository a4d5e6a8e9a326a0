/*
 * A thin wrapper over the SharedPreferences file "oneid_sdk". getInstance builds a new wrapper on
 * each call, but all of them read and write that same file.
 */
package com.transsion.sdk.oneid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The OneID SDK's cached ids (tsid with its fetch time, opid, oaid) in the app's private storage.
 */
public final class OneIdPrefs {
    private final SharedPreferences prefs;

    private OneIdPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("oneid_sdk", Context.MODE_PRIVATE);
    }

    public static OneIdPrefs getInstance(Context context) {
        return new OneIdPrefs(context);
    }

    public String getString(String key) {
        // Missing keys read as "" here and as 0 in getInt.
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putString(String key, String value) {
        // apply makes the value visible to later reads at once and writes it to disk in the
        // background.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String loadString(String key) {
        return getString(key);
    }

    public void saveString(String key, String value) {
        putString(key, value);
    }
}
