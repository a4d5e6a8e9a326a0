/*
 * Serializes any object to JSON with a fresh Gson, pretty-printed only when format is true.
 */
package com.transsion.common.smartutils.util

import com.google.gson.GsonBuilder

fun Any.toJson(format: Boolean = false) : String {
    return GsonBuilder().run {
        if (format) {
            setPrettyPrinting()
        } else {
            this
        }
    }.create().toJson(this)
}
