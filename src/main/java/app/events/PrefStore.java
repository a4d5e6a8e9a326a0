/*
 * Thin wrapper over the private "athena" preferences file. It reads and writes string values.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics SDK's small values (device id, screen type, first launch) in the app's private
 * preferences.
 */
public final class PrefStore {
    private final SharedPreferences prefs;

    private PrefStore(Context context) {
        // The application context keeps this object from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("athena", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new wrapper, but every wrapper opens the same file, so all of them share
     * values.
     */
    public static PrefStore getInstance(Context context) {
        return new PrefStore(context);
    }

    /** Empty when nothing is stored under the key. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but a getString right after already sees the
        // new value.
        prefs.edit().putString(key, value).apply();
    }
}
