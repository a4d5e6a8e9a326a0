/*
 * Queries the provider at the config URI with the key appended and the key as the only column,
 * then takes that key from the returned map.
 */
package com.transsion.common.smartutils.util

import android.content.Context
import android.net.Uri

/**
 * Reads one remote config value from the cloud-control provider.
 */
object RemoteConfigReader {
    private const val CONFIG_URI = "content://com.hoffnung.cloudControl.RemoteConfigProvider/config/"

    /** The value for [key], or null when the provider is absent or has none. */
    @JvmStatic
    fun getRemoteConfig(context: Context, key: String): String? =
        RemoteConfigUtil.queryRemoteConfigs(context, Uri.parse(CONFIG_URI + key), arrayOf(key))[key]
}
