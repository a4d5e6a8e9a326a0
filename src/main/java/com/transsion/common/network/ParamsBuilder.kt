/*
 * Collects key-value pairs, a repeated key keeping its last value, into one JSON request body.
 */
package com.transsion.common.network

import okhttp3.RequestBody

class ParamsBuilder {
    private val params: MutableMap<String, Any?> = HashMap()

    fun put(key: String, value: Any?) {
        params[key] = value
    }

    fun build(): RequestBody {
        return params.toJsonRequestBody()
    }
}
