/*
 * Holds one value, TOKEN_EXPIRE, which is passed to HttpErrorCallback.onError.
 */
package com.transsion.common.network

/** Errors of backend calls that the app handles in one place, through [HttpErrorHandler]. */
enum class HttpError {
    TOKEN_EXPIRE
}
