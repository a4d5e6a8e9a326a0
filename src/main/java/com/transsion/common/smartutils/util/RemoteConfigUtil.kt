/*
 * Reads several config values in one provider query and returns them keyed by name.
 */
package com.transsion.common.smartutils.util

import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * 用于通过 ContentProvider 读取远程配置的工具类
 */
object RemoteConfigUtil {
    fun queryRemoteConfigs(context: Context, baseUri: Uri, keys: Array<String>): Map<String, String> {
        val resultMap = HashMap<String, String>()

        try {
            // The keys are sent as the projection and only the first row is read; a key becomes an
            // entry only when the cursor has a column with that name.
            val cursor: Cursor? = context.contentResolver.query(baseUri, keys, null, null)
            cursor?.use {
            if (cursor != null && cursor.moveToNext()) {
                keys.forEach { key ->
                    val columnIndex = cursor.getColumnIndex(key)
                    if (columnIndex >= 0) {
                        resultMap[key] = cursor.getString(columnIndex)
                    }
                }
            }
            }
        } catch (e: Exception) {
            // Any failure is logged, and the map holds whatever entries were read before it,
            // possibly none.
            LogUtil.debug("RemoteConfigUtil", "getMulRemoteConfig Exception $e")
        }

        return resultMap
    }
}
