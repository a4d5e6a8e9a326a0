/*
 * Each of() call builds a new wrapper over the same private preferences file, opened from the
 * application context; getString gives null for a missing key, and putString saves with apply,
 * which writes to disk in the background.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account SDK's own key/value store (links to the Palm ID app, cached account and tokens).
 */
public class SpHelper {
    private final SharedPreferences prefs;

    private SpHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("palm_id_sdk", Context.MODE_PRIVATE);
    }

    public static SpHelper of(Context context) {
        return new SpHelper(context);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
