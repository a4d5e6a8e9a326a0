/*
 * Int settings access where reads take a Context and a default, and writes report success as a
 * Boolean.
 */
package ipc.api

import android.content.Context

/**
 * Int settings: read locally from a settings table, written through the remote panel.
 */
interface SettingsProvider {

    fun putSetting(key: String, value: Int, type: Int): Boolean

    fun getIntSetting(context: Context, key: String, defaultValue: Int, type: Int): Int
}
