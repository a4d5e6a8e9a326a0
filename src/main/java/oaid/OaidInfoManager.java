/*
 * A lazily made singleton keeps the application context, and getOaid queries the provider's oaid
 * path on every call, reading the first column of the first row. init only creates that singleton
 * early. The context given to the first getInstance call is the one kept, and later contexts are
 * ignored.
 */
package oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The device's advertising id (OAID) as the phone's system provider hands it out. Without that
 * provider there is no OAID and {@link #getOaid()} returns null.
 */
public final class OaidInfoManager {
    static final String AUTHORITY = "com.transsion.oaid.provider";
    private static volatile OaidInfoManager instance;
    private final Context context;

    private OaidInfoManager(Context context) {
        // Only the application context is kept, so the singleton holds no Activity alive.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static OaidInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidInfoManager.class) {
                if (instance == null) {
                    instance = new OaidInfoManager(context);
                }
            }
        }
        return instance;
    }

    public String getOaid() {
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/oaid"), null, null, null, null);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
