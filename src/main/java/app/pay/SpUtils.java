/*
 * Reads and writes one SharedPreferences value whose type is picked from the runtime class of the
 * default or of the value; the Default pair always uses one fixed file name.
 */
package app.pay;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SpUtils {
    public static Object getDefaultPreference(Context context, String key, Object defValue) {
        return getPreference(context, "aries_date", key, defValue);
    }

    public static void putDefaultPreference(Context context, String key, Object value) {
        putPreference(context, "aries_date", key, value);
    }

    public static Object getPreference(Context context, String name, String key, Object defValue) {
        // The default also fixes the type: an Integer 0 reads with getInt and a Long 0L with
        // getLong. A null default throws here, and a type other than the five below returns null.
        String type = defValue.getClass().getSimpleName();
        SharedPreferences sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            // A stored value of another type makes the SharedPreferences getter throw
            // ClassCastException.
            return sharedPrefs.getString(key, (String) defValue);
        } else if ("Integer".equals(type)) {
            return sharedPrefs.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            return sharedPrefs.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(type)) {
            return sharedPrefs.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            return sharedPrefs.getLong(key, (Long) defValue);
        }
        return null;
    }

    public static void putPreference(Context context, String name, String key, Object value) {
        // A value of an unsupported type writes nothing, but the editor is still committed.
        String type = value.getClass().getSimpleName();
        SharedPreferences sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously and blocks the calling thread, and its boolean result is
        // discarded.
        editor.commit();
    }

}
