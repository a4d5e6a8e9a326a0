/*
 * Looks up a single string by key through a content provider query on the path built from the key.
 */
package app.events;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads a value by key from the phone's data service provider
 * ({@code content://com.transsion.dataservice.provider/KEY}, first column of the first row).
 */
public final class ProviderClient {
    private final Context context;

    private ProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ProviderClient getInstance(Context context) {
        return new ProviderClient(context);
    }

    /** Null when the provider is absent or has no value for the key. */
    public String query(String key) {
        // Uri.encode keeps the key in one path segment, so "a b" becomes "a%20b" and a slash is
        // escaped rather than adding a segment.
        Uri uri = Uri.parse("content://com.transsion.dataservice.provider/" + Uri.encode(key));
        // try-with-resources closes the cursor even when the read throws, and it accepts a null
        // cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // Only column 0 of the first row is read, and a cursor with no rows gives null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
