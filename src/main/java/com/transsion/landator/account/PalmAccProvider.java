/*
 * Shares the host app's XNManager account state with other processes. onCreate registers four
 * paths under an authority built from the package name. query answers the status, token and
 * profile paths with a one-row, one-column cursor. insert accepts tokens on the token path and
 * linked-app data on the linked path, writing to XNManager and SpHelper, the same stores the main
 * process reads.
 */
package com.transsion.landator.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.AppLogger;

import storage.SpHelper;

public class PalmAccProvider extends ContentProvider {
    /**
     * Assigned in onCreate and stays null until the provider has been created.
     */
    public static String authority;
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * AuthRunnable builds its insert URI from this same method, so both sides agree on the
     * authority.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".PalmAccProvider";
    }

    @Override
    public boolean onCreate() {
        authority = getAuthority(getContext());
        // Codes: 1 status, 2 token, 3 profile, 4 linked. Linked has no query case, so querying it
        // returns null.
        uriMatcher.addURI(authority, "status", 1);
        uriMatcher.addURI(authority, "token", 2);
        uriMatcher.addURI(authority, "profile", 3);
        uriMatcher.addURI(authority, "linked", 4);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String columnName = null;
        Object[] items = null;
        Context context = getContext();
        AppLogger.logger.info("query uri = " + uri);
        switch (uriMatcher.match(uri)) {
            case 1:
                // The logged-in flag is exposed as the integer 1 or 0 rather than a boolean.
                items = new Object[]{XNManager.getInstance().isLoggedIn(context) ? 1 : 0};
                columnName = "status";
                break;
            case 2:
                items = new Object[]{XNManager.getInstance().getAccessToken(context)};
                columnName = "token";
                break;
            case 3:
                items = new Object[]{XNManager.getInstance().getProfile(context)};
                columnName = "profile";
                break;

        }
        if (items != null) {
            // Initial capacity of one row; the single column takes the name of the matched path.
            MatrixCursor cursor = new MatrixCursor(new String[]{columnName}, 1);
            cursor.addRow(items);
            return cursor;
        }
        return null;
    }


    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Null values end insert before the URI is even matched.
        if(values == null) {
            return null;
        }
        try {
            switch (uriMatcher.match(uri)) {
                case 2:
                    String aToken = values.getAsString("aToken");
                    String rToken = values.getAsString("rToken");
                    // Both tokens must be non-empty; the account string is then saved first, even
                    // when it is absent from the values.
                    if (!TextUtils.isEmpty(aToken) && !TextUtils.isEmpty(rToken)) {
                        XNManager.getInstance().setProfile(getContext(), values.getAsString("account"));
                        XNManager.getInstance().saveTokens(getContext(), aToken, rToken);
                        AppLogger.logger.info("setToken success");
                    }
                    break;
                case 4:
                    String pkg = values.getAsString("linkedPkg");
                    String id = values.getAsString("linkedId");
                    String bd = values.getAsString("linkedBd");
                    // The package and id are required; bd is optional and only overwrites
                    // linked_bd when supplied.
                    if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(id)) {
                        SpHelper.of(getContext()).putString("linked_pkg", pkg);
                        SpHelper.of(getContext()).putString("linked_id", id);
                        if (bd != null) {
                            SpHelper.of(getContext()).putString("linked_bd", bd);
                        }
                        AppLogger.logger.info("setLinked success");
                    }
                    break;
            }

        } catch (Exception e) {
            // Failures are only logged. insert returns null on every path, so callers cannot tell
            // whether anything was stored.
            AppLogger.logger.error(Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Delete and update are not supported and report zero rows.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

}
