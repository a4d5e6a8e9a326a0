/*
 * Keeps one callback per HttpError, a later registration replacing the earlier, and dispatching an
 * unregistered error does nothing.
 */
package com.transsion.common.network

object HttpErrorHandler {
    private val callbacks = HashMap<HttpError, HttpErrorCallback>()

    fun registerCallback(httpError: HttpError, httpErrorCallback: HttpErrorCallback) {
        callbacks[httpError] = httpErrorCallback
    }

    fun dispatchError(httpError: HttpError) {
        callbacks[httpError]?.onError(httpError)
    }
}
