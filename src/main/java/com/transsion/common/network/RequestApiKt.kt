package com.transsion.common.network

import com.transsion.common.smartutils.util.ToastUtil
import retrofit2.HttpException
import res.R

/**
 * One backend call that must give data: code 200 with data succeeds, code 200 without data fails
 * with ApiException(200). Code 403001 fails with TokenExpireException and, when the call needs the
 * user's token, goes to the TOKEN_EXPIRE callback of [HttpErrorHandler] (a sign-in again); a call
 * that needs no token fails without it. Code 4001 and other codes fail as in [safeApiCall]; an HTTP
 * error becomes ApiException with its status, other errors stay as thrown. No toast is shown.
 */
suspend fun <T : Any> requestApiWithFlag(block: suspend () -> ApiResponse<T>, requireToken: Boolean): Result<T> {
    return runCatching { block() }.fold(
        onSuccess = {
            when (it.code) {
                200 -> it.data?.let { data -> Result.success(data) } ?: Result.failure(ApiException(200, "no data"))
                403001 -> {
                    if (requireToken) HttpErrorHandler.dispatchError(HttpError.TOKEN_EXPIRE)
                    Result.failure(TokenExpireException())
                }
                4001 -> Result.failure(ArgumentException())
                else -> Result.failure(ApiException(it.code ?: 0, it.message ?: ""))
            }
        },
        onFailure = { t -> Result.failure(if (t is HttpException) ApiException(t.code(), t.message ?: "") else t) }
    )
}

/** A call with the user's token; see [requestApiWithFlag]. */
suspend fun <T : Any> requestApi(block: suspend () -> ApiResponse<T>): Result<T> = requestApiWithFlag(block, true)

/** [requestApi], with a "Loading" toast while it runs unless showLoading is false. */
suspend fun <T : Any> apiCall(block: suspend () -> ApiResponse<T>, showLoading: Boolean = true): Result<T> {
    if (showLoading) ToastUtil.show(R.string.widgets_loading_title)
    return requestApi(block)
}

/** A call that the user started (a button): [apiCall] with its "Loading" toast. */
suspend fun <T : Any> launchApiCall(block: suspend () -> ApiResponse<T>): Result<T> = apiCall(block)
