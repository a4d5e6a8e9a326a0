/*
 * Two app-wide main-thread scopes, each built on first use, with a SupervisorJob so one failing
 * child does not cancel the others.
 */
@file:JvmName("CoroutineScopeExtKt")

package com.transsion.gamespace.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Immediate dispatch runs a block at once when already on the main thread.
 */
val appMainScope by lazy {
    SupervisorJob().plus(Dispatchers.Main.immediate)
        .plus(AppMainScopeExceptionHandler())
        .let { CoroutineScope(it) }
}

/**
 * Plain Main always posts to the main queue, even from the main thread.
 */
val appMainScopePost by lazy {
    SupervisorJob().plus(Dispatchers.Main)
        .plus(AppMainScopePostExceptionHandler())
        .let { CoroutineScope(it) }
}

fun CoroutineScope.cancelScope(e: CancellationException? = null) = coroutineContext.cancel(e)
