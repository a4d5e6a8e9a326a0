/*
 * Reads the package list from a content provider: getPackageNames connects, queries every row,
 * collects the packagename column into a set, then closes the cursor and the connection.
 */
package com.transsion.ipctunnel.provider

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.provider.ContentProviderTunnel
import com.transsion.common.smartutils.util.LogUtils

class GameListContentProviderTunnel(
    private var context: Context
) : ContentProviderTunnel() {

    private val providerUri = "content://com.transsion.gamemode.provider/listapp"
    private val packageNameColumn = "packagename"

    override fun getContentUri(): Uri {
        return Uri.parse(providerUri)
    }

    override fun getContentResolver(): ContentResolver {
        return context.contentResolver
    }

    fun getPackageNames(): Set<String> {
        val set = mutableSetOf<String>()
        // When connect fails, nothing is queried and the empty set is returned.
        if (connect()) {
            val cursor: Cursor? = query(null, null, null, null)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val pkgName = cursor.getString(cursor.getColumnIndex(packageNameColumn))
                    // The set collapses duplicates, so two rows naming one package yield one
                    // entry.
                    set.add(pkgName)
                    LogUtils.log(tag, "pkgName: $pkgName")
                }
            }
            cursor?.close()
            close()
        }
        return set
    }

}
