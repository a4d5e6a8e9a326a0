/*
 * Exposes the t_game_delay table to content resolver clients by running raw SQL on the Room
 * database's underlying open helper rather than through the DAO. Each operation first resolves the
 * URI to a table name and returns null or 0 when the URI is not recognised. It then runs the
 * statement inside a try that logs and swallows any exception. Successful writes notify content
 * observers of the URI and ask Room's invalidation tracker to refresh, so outside observers and
 * Room-backed queries both see the change.
 */
package com.transsion.gameaccelerator.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.util.Log
import com.transsion.gameaccelerator.db.GameDelayDatabase
import kotlin.LazyThreadSafetyMode

class GameDelayInfoProvider : ContentProvider() {

    /**
     * Only the exact path t_game_delay under AUTHORITY matches. A URI with an appended id, such as
     * .../t_game_delay/5, falls to NO_MATCH, so getTableName returns an empty string and the call
     * is refused.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(
            AUTHORITY,
            "t_game_delay",
            CODE_DELAY_INFO
        )
    }

    private val pendingItems = mutableListOf<Any>()

    /**
     * Deferred until the first query or write, so onCreate never builds or opens the database.
     */
    private val openHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GameDelayDatabase.instance.openHelper
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        if (!isAvailable()) return null
        val tableName = getTableName(uri)
        if (tableName.isEmpty()) {
            return null
        }
        return try {
            // A null projection yields SELECT *. Grouping, having and limit are never applied, and
            // sortOrder goes straight into ORDER BY.
            val query = SQLiteQueryBuilder.buildQueryString(
                false,
                tableName,
                projection,
                selection,
                null,
                null,
                sortOrder,
                null
            )
            val database = openHelper.readableDatabase
            // With no arguments the statement runs unbound; otherwise each ? in selection is bound
            // from selectionArgs in order. The caller owns the returned cursor and must close it.
            val cursor = if (selectionArgs.isNullOrEmpty()) {
                database.query(query)
            } else {
                database.query(query, selectionArgs)
            }
            cursor
        } catch (e: Exception) {
            Log.e(TAG, "query Exception: $e")
            null
        }
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (!isAvailable()) return null
        val tableName = getTableName(uri)
        if (tableName.isEmpty()) {
            return null
        }
        return try {
            val database = openHelper.writableDatabase
            // CONFLICT_IGNORE makes a clashing row, such as one reusing an existing id, return -1
            // instead of throwing, which gives a null result and no notification. A null values
            // map throws at !! and is caught below, also returning null.
            val rowId = database.insert(tableName, SQLiteDatabase.CONFLICT_IGNORE, values!!)
            if (rowId >= 0) {
                context?.contentResolver?.notifyChange(uri, null)
                // Writes through the open helper skip Room's transaction end, so Room's LiveData
                // queries (the launcher's latency line) re-run only when told here.
                GameDelayDatabase.instance.invalidationTracker.refreshVersionsAsync()
                // For rowId 7 the caller gets the request URI with /7 appended.
                ContentUris.withAppendedId(uri, rowId)
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "insert Exception: $e")
            null
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        if (!isAvailable()) return 0
        val tableName = getTableName(uri)
        if (tableName.isEmpty()) {
            return 0
        }
        return try {
            val count = openHelper.writableDatabase.delete(tableName, selection, selectionArgs)
            // delete reports zero or more rows, so observers are notified even when nothing
            // matched.
            if (count >= 0) {
                context?.contentResolver?.notifyChange(uri, null)
                GameDelayDatabase.instance.invalidationTracker.refreshVersionsAsync()
            }
            count
        } catch (e: Exception) {
            Log.e(TAG, "delete Exception: $e")
            0
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        if (!isAvailable()) return 0
        val tableName = getTableName(uri)
        if (tableName.isEmpty()) {
            return 0
        }
        return try {
            val count =
                openHelper.writableDatabase.update(tableName, SQLiteDatabase.CONFLICT_IGNORE, values!!, selection, selectionArgs)
            if (count >= 0) {
                context?.contentResolver?.notifyChange(uri, null)
                GameDelayDatabase.instance.invalidationTracker.refreshVersionsAsync()
            }
            count
        } catch (e: Exception) {
            Log.e(TAG, "update Exception: $e")
            0
        }
    }

    private fun isAvailable(): Boolean {
        return true
    }

    private fun getTableName(uri: Uri): String {
        return when (uriMatcher.match(uri)) {
            CODE_DELAY_INFO -> {
                "t_game_delay"
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        private const val TAG = "GameDelayInfoProvider"
        const val AUTHORITY = "com.transsion.gameaccelerator.provider.GameDelayInfoProvider"
        private const val CODE_DELAY_INFO = 100
    }
}
