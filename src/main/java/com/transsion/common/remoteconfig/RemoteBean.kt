/*
 * Gson target for one remote list entry; only packageName is read.
 */
package com.transsion.common.remoteconfig

import androidx.annotation.Keep

@Keep
data class RemoteBean(
    val packageName: String
)
