/*
 * Creates and versions the local SQLite file PayOrder.db, which holds one table, payorder, of
 * order records. Every column except the integer _id is TEXT, amount included.
 */
package com.transsion.pay.paysdk.manager.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OrderDbHelper extends SQLiteOpenHelper {
    public OrderDbHelper(Context context) {
        super(context, "PayOrder.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The same CREATE statement appears in all three callbacks and must be kept identical.
        db.execSQL("CREATE TABLE payorder (_id INTEGER PRIMARY KEY,orderNum TEXT,cpOrderId TEXT,apiKey TEXT,mccMnc TEXT,amount TEXT,currency TEXT,sdkTransTime TEXT,payMode TEXT,gaId TEXT,versionCode TEXT,version TEXT,customId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change in either direction drops the table and recreates it empty, so stored
        // order rows do not survive a version bump.
        db.execSQL("DROP TABLE IF EXISTS payorder");
        db.execSQL("CREATE TABLE payorder (_id INTEGER PRIMARY KEY,orderNum TEXT,cpOrderId TEXT,apiKey TEXT,mccMnc TEXT,amount TEXT,currency TEXT,sdkTransTime TEXT,payMode TEXT,gaId TEXT,versionCode TEXT,version TEXT,customId TEXT)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS payorder");
        db.execSQL("CREATE TABLE payorder (_id INTEGER PRIMARY KEY,orderNum TEXT,cpOrderId TEXT,apiKey TEXT,mccMnc TEXT,amount TEXT,currency TEXT,sdkTransTime TEXT,payMode TEXT,gaId TEXT,versionCode TEXT,version TEXT,customId TEXT)");
    }
}
