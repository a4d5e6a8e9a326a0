package com.transsion.common.network

import app.context.AppContext
import com.transsion.common.smartutils.util.ToastUtil
import retrofit2.HttpException
import res.R

/**
 * Server code 200 succeeds even when data is null. Other codes fail without a toast; the toast
 * only appears when block throws. Token expiry is dispatched to HttpErrorHandler unless
 * dispatchTokenExpiry is false.
 */
suspend fun <T : Any> safeApiCall(
    block: suspend () -> ApiResponse<T>,
    showToast: Boolean = true,
    dispatchTokenExpiry: Boolean = true
): Result<T?> {
    return runCatching { block() }.fold(
        onSuccess = {
            when (it.code) {
                200 -> Result.success(it.data)//当返回的code为200代表成功,以及对应数据data为ApiResponse<T>中的T

                // Token expiry goes to the registered TOKEN_EXPIRE callback, if any, before
                // failing (unless the call needs no token).
                403001 -> {
                    if (dispatchTokenExpiry) HttpErrorHandler.dispatchError(HttpError.TOKEN_EXPIRE)
                    Result.failure(TokenExpireException())
                }
                4001 -> Result.failure(ArgumentException())
                else -> Result.failure(ApiException(it.code ?: 0, it.message ?: ""))
            }
        },
        onFailure = { t ->
            if (showToast)
                ToastUtil.show(
                    app.context.AppContext.getAppContext().getString(
                        R.string.errorMessage,
                        app.context.AppContext.getAppContext().resources.getString(R.string.networkErrorMessage)
                    )
                )
            if (t !is HttpException) {
                Result.failure(t)

            } else {
                // HTTP errors become ApiException carrying the HTTP status, for example 500.
                Result.failure(ApiException(t.code(), t.message ?: ""))
            }
        }
    )
}
