/*
 * Serialises any object with the toJson extension and wraps the text as a request body typed as
 * UTF-8 JSON.
 */
package com.transsion.common.network

import com.transsion.common.smartutils.util.toJson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Any.toJsonRequestBody(): RequestBody {
    val jsonString = this.toJson()
    val mediaType = "application/json; charset=utf-8".toMediaType()
    return jsonString.toRequestBody(mediaType)
}
