/*
 * Stacks suspend wrappers around safeApiCall. launchApiCall calls apiCall, which may show a toast
 * and then calls requestApi. requestApi calls requestApiWithFlag with the token flag set. Only
 * requestApiWithFlag changes the result.
 */
package com.transsion.common.network

import com.transsion.common.smartutils.util.ToastUtil
import res.R

/**
 * One backend call that must give data: code 200 with data succeeds, code 200 without data fails
 * with ApiException(200). Code 403001 fails with TokenExpireException and, when the call needs the
 * user's token, goes to the TOKEN_EXPIRE callback of [HttpErrorHandler] (a sign-in again); a call
 * that needs no token fails without it. Otherwise as [safeApiCall], without its toast.
 */
suspend fun <T : Any> requestApiWithFlag(block: suspend () -> ApiResponse<T>, requireToken: Boolean): Result<T> =
    safeApiCall(block, showToast = false, dispatchTokenExpiry = requireToken)
        .mapCatching { it ?: throw ApiException(200, "no data") }

/** A call with the user's token; see [requestApiWithFlag]. */
suspend fun <T : Any> requestApi(block: suspend () -> ApiResponse<T>): Result<T> = requestApiWithFlag(block, true)

/** [requestApi], with a "Loading" toast while it runs unless showLoading is false. */
suspend fun <T : Any> apiCall(block: suspend () -> ApiResponse<T>, showLoading: Boolean = true): Result<T> {
    // The toast is shown before the call starts; nothing here waits for the call to finish or
    // dismisses it.
    if (showLoading) ToastUtil.show(R.string.widgets_loading_title)
    return requestApi(block)
}

/** A call that the user started (a button): [apiCall] with its "Loading" toast. */
suspend fun <T : Any> launchApiCall(block: suspend () -> ApiResponse<T>): Result<T> = apiCall(block)
