/*
 * Coroutine exception handler for appMainScope that prints an uncaught exception's stack trace and
 * logs its message, or an empty string when it has none.
 */
package com.transsion.gamespace.utils

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AppMainScopeExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        e.printStackTrace()
        Log.e("appMainScope", e.message ?: "")
    }
}
