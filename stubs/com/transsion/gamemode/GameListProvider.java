package com.transsion.gamemode;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Stand-in for the system game-mode app's game list (content://com.transsion.gamemode.provider/listapp),
 * an other app that is absent here: a row for each installed package of category game, with its launch
 * activity, checked ("true"). Only query is called; as every row is checked, the callers' selection
 * "ischeck = ?" ("true") holds for all of them. The other members give their defaults.
 */
public class GameListProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        PackageManager pm = getContext().getPackageManager();
        MatrixCursor cursor = new MatrixCursor(new String[]{"packagename", "classname", "ischeck"});
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (info.category == ApplicationInfo.CATEGORY_GAME) {
                Intent launch = pm.getLaunchIntentForPackage(info.packageName);
                cursor.addRow(new Object[]{info.packageName, launch == null ? null : launch.getComponent().getClassName(), "true"});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
