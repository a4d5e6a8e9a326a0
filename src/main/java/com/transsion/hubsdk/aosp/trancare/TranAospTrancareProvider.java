/*
 * Implements the provider adapter without doing any work. Every method ignores its arguments and
 * returns a fixed value: 0 for times and row counts, null for Uri, Cursor and String results, and
 * false for the keyguard check. No ContentResolver is queried or written.
 */
package com.transsion.hubsdk.aosp.trancare;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.transsion.hubsdk.interfaces.trancare.ITranTrancarePrividerAdapter;

public class TranAospTrancareProvider implements ITranTrancarePrividerAdapter {

    /**
     * Returns 0 for any data type or name; the name-only overload below does the same.
     */
    @Override
    public long getLastDataTime(ContentResolver contentResolver, long dataType, String dataTypeName) {
        return 0;
    }

    /**
     * All four initDataSheet overloads return null whatever the size or interval, so callers must
     * handle a null Uri.
     */
    @Override
    public Uri initDataSheet(ContentResolver contentResolver, long dataType, String dataTypeName, long maxSize) {
        return null;
    }

    /**
     * The values are not read, and null comes back in place of an inserted row's Uri; insertCache
     * and the name-only overloads behave the same way.
     */
    @Override
    public Uri insert(ContentResolver contentResolver, long dataType, String dataTypeName, ContentValues values) {
        return null;
    }

    @Override
    public Uri insertCache(ContentResolver contentResolver, long dataType, String dataTypeName, ContentValues values) {
        return null;
    }

    /**
     * Returns null rather than an empty Cursor, so callers must check for null before moving the
     * cursor.
     */
    @Override
    public Cursor query(ContentResolver contentResolver, long dataType, String dataTypeName, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    /**
     * Reports 0 rows changed whatever the where clause.
     */
    @Override
    public int update(ContentResolver contentResolver, long dataType, String dataTypeName, ContentValues values, String where, String[] selectionArgs) {
        return 0;
    }

    @Override
    public long getLastDataTime(ContentResolver contentResolver, String dataTypeName) {
        return 0;
    }

    @Override
    public Uri initDataSheet(ContentResolver contentResolver, long dataType, String tableName, long maxSize, long updateIntervalTime) {
        return null;
    }

    @Override
    public Uri insert(ContentResolver contentResolver, String dataTypeName, ContentValues values) {
        return null;
    }

    @Override
    public Uri insertCache(ContentResolver contentResolver, String dataTypeName, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(ContentResolver contentResolver, String dataTypeName, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(ContentResolver contentResolver, String dataTypeName, ContentValues values, String where, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri initDataSheet(ContentResolver contentResolver, String dataTypeName, long maxSize) {
        return null;
    }

    @Override
    public Uri initDataSheet(ContentResolver contentResolver, String dataTypeName, long maxSize, long updateIntervalTime) {
        return null;
    }

    /**
     * Returns null for any input, so this and deEncryptionString give no round trip.
     */
    @Override
    public String encryptionString(String data) {
        return null;
    }

    @Override
    public String deEncryptionString(String data) {
        return null;
    }

    /**
     * Returns false for every context, including null.
     */
    @Override
    public boolean isKeyGuardUnlocked(Context context) {
        return false;
    }
}
