/*
 * Wraps ContentResolver access to named data sheets. initDataSheet returns a Uri for a sheet, and
 * insert, insertCache, query, update and getLastDataTime then act on a sheet by its name. Every
 * operation has one overload with a leading maxCount and one without, and the class also holds a
 * keyguard check and a pair of string helpers. Its private constructor throws, so the class is
 * reached only through static calls, and each method body shown also throws RuntimeException.
 */
package com.transsion.hubsdk.trancare.trancare;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class TranTrancareProvider {
	public static final String TRAN_LOG_DATA_PTS = "__pts";

	private TranTrancareProvider() {
		throw new RuntimeException("Stub!");
	}

	public static Uri initDataSheet(ContentResolver resolver, long maxCount, String dataName, long maxTtl,
			long retryTime) {
		throw new RuntimeException("Stub!");
	}

	public static Uri initDataSheet(ContentResolver resolver, String dataName, long maxTtl, long retryTime) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * The two deprecated overloads take no maxTtl. The four-argument deprecated form differs from
	 * the current four-argument form only in argument order. initDataSheet(r, "x", 10L, 20L) binds
	 * the String first and reaches the current form with maxTtl 10. initDataSheet(r, 10L, "x",
	 * 20L) reaches this deprecated form with maxCount 10. Swapping the arguments therefore
	 * silently changes which overload runs.
	 */
	@Deprecated
	public static Uri initDataSheet(ContentResolver resolver, long maxCount, String dataName,
			long retryTime) {
		throw new RuntimeException("Stub!");
	}

	@Deprecated
	public static Uri initDataSheet(ContentResolver resolver, String dataName,
			long retryTime) {
		throw new RuntimeException("Stub!");
	}

	public static Uri insert(ContentResolver resolver, long maxCount, String dataName, ContentValues values) {
		throw new RuntimeException("Stub!");
	}

	public static Uri insert(ContentResolver resolver, String dataName, ContentValues values) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * insertCache takes the same parameters as insert, so only the method name decides which path
	 * a row takes.
	 */
	public static Uri insertCache(ContentResolver resolver, long maxCount, String dataName, ContentValues values) {
		throw new RuntimeException("Stub!");
	}

	public static Uri insertCache(ContentResolver resolver, String dataName, ContentValues values) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * The trailing parameters follow the order of ContentResolver.query: projection, selection,
	 * selectionArgs, sortOrder.
	 */
	public static Cursor query(ContentResolver resolver, long maxCount, String dataName, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		throw new RuntimeException("Stub!");
	}

	public static Cursor query(ContentResolver resolver, String dataName, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * Apart from the sheet arguments, the parameters follow ContentResolver.update: values, a
	 * where clause and its selectionArgs; the int result is a count.
	 */
	public static int update(ContentResolver resolver, long maxCount, String dataName, ContentValues values,
			String where, String[] selectionArgs) {
		throw new RuntimeException("Stub!");
	}

	public static int update(ContentResolver resolver, String dataName, ContentValues values,
			String where, String[] selectionArgs) {
		throw new RuntimeException("Stub!");
	}

	public static long getLastDataTime(ContentResolver resolver, long maxCount, String dataName) {
		throw new RuntimeException("Stub!");
	}

	public static long getLastDataTime(ContentResolver resolver, String dataName) {
		throw new RuntimeException("Stub!");
	}

	public static boolean isKeyGuardUnlocked(Context ctx) {
		throw new RuntimeException("Stub!");
	}

	/**
	 * encryptionString and deEncryptionString both map a String to a String and are meant to be
	 * used as a pair.
	 */
	public static String encryptionString(String src) {
		throw new RuntimeException("Stub!");
	}

	public static String deEncryptionString(String src) {
		throw new RuntimeException("Stub!");
	}

}
