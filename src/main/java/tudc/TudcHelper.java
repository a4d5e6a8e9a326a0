/*
 * Parses the token from the extra once, at construction. register stores it in a private
 * preferences file, hasAccount compares the parsed token with the stored one, and clear removes
 * the stored one. with and from do the same thing.
 */
package tudc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * An older account login (TUDC) that the host app hands to the SDK as the auth param's extra, a
 * JSON object with its "token". Once registered, the SDK converts it into a Palm ID login and then
 * clears it.
 */
public class TudcHelper {
    private static final String PREFS = "tudc_account";
    private static final String KEY_TOKEN = "token";

    private final String token;

    private TudcHelper(String extra) {
        String value = null;
        try {
            // A null or non-JSON extra, or one without a token, leaves token null; the exception
            // is swallowed.
            value = new JSONObject(extra).optString(KEY_TOKEN, null);
        } catch (Exception ignored) {
        }
        token = value;
    }

    public static TudcHelper with(String extra) {
        return new TudcHelper(extra);
    }

    public static TudcHelper from(String extra) {
        return new TudcHelper(extra);
    }

    /** Keeps the account until it is converted, so a later refresh finds it. */
    public void register(Context context) {
        // A null or empty token stores nothing and leaves any earlier entry in place.
        if (!TextUtils.isEmpty(token)) {
            prefs(context).edit().putString(KEY_TOKEN, token).apply();
        }
    }

    public boolean hasAccount(Context context) {
        // True only when this extra's token matches the stored one; after clear, or for a
        // different token, it is false.
        return !TextUtils.isEmpty(token) && TextUtils.equals(token, prefs(context).getString(KEY_TOKEN, null));
    }

    public String getToken() {
        return token;
    }

    public void clear(Context context) {
        prefs(context).edit().remove(KEY_TOKEN).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
