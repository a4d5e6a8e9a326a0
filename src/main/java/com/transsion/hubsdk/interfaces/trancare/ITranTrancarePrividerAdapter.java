/*
 * Declares content-provider access to trancare data sheets named by dataStr, with each operation
 * offered with and without a leading long trancareType after the ContentResolver. The operations
 * are initializing a sheet with a value, inserting or cache-inserting ContentValues, updating with
 * a selection, querying, and reading the last data time. It also declares a keyguard-unlocked
 * check and a pair of string encryption and decryption methods.
 */
package com.transsion.hubsdk.interfaces.trancare;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public interface ITranTrancarePrividerAdapter {

    /**
     * initDataSheet has four overloads: with or without trancareType, and with or without a
     * trailing dateTime.
     */
    Uri initDataSheet(ContentResolver contentResolver, long trancareType, String dataStr,
            long value);

    Uri initDataSheet(ContentResolver contentResolver, String dataStr, long value);

    Uri initDataSheet(ContentResolver contentResolver, long trancareType, String dataStr,
            long value, long dateTime);

    Uri initDataSheet(ContentResolver contentResolver, String dataStr, long value, long dateTime);

    Uri insert(ContentResolver contentResolver, long trancareType, String dataStr,
            ContentValues insertParam);

    /**
     * insertCache takes the same parameters as insert, in the same order, in both of its forms.
     */
    Uri insertCache(ContentResolver contentResolver, long trancareType, String dataStr,
            ContentValues insertParam);

    Uri insert(ContentResolver contentResolver, String dataStr, ContentValues insertParam);

    Uri insertCache(ContentResolver contentResolver, String dataStr, ContentValues insertParam);

    /**
     * Both update forms return an int and take a selection with its arguments, following the order
     * ContentResolver.update uses.
     */
    int update(ContentResolver contentResolver, long trancareType, String dataStr, ContentValues updateParam, String selection, String[] selectionArgs);

    int update(ContentResolver contentResolver, String dataStr, ContentValues updateParam, String selection, String[] selectionArgs);

    /**
     * filedStr takes the projection position in ContentResolver.query's parameter order, ahead of
     * selection, selectionArgs and sortOrder.
     */
    Cursor query(ContentResolver contentResolver, long trancareType, String dataStr, String[] filedStr,
            String selection, String[] selectionArgs, String sortOrder);

    Cursor query(ContentResolver contentResolver, String dataStr, String[] filedStr,
            String selection, String[] selectionArgs, String sortOrder);

    long getLastDataTime(ContentResolver contentResolver, long trancareType, String dataStr);

    long getLastDataTime(ContentResolver contentResolver, String dataStr);

    boolean isKeyGuardUnlocked(Context context);

    /**
     * encryptionString and deEncryptionString each map one String to another and are declared as a
     * pair.
     */
    String encryptionString(String dataStr);

    String deEncryptionString(String dataStr);
}
