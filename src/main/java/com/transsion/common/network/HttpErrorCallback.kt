/*
 * A single-method interface, so a lambda can receive each HttpError.
 */
package com.transsion.common.network

fun interface HttpErrorCallback {
    fun onError(httpError: HttpError)
}
