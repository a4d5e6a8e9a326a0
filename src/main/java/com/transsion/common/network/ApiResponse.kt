/*
 * Holds a server reply's data, code and message; only code 200 counts as success, and error is
 * left out of serialisation.
 */
package com.transsion.common.network

import java.io.Serializable

open class ApiResponse<T> constructor(
    open val data: T? = null,
    open val code: Int? = null,
    open val message: String? = null,
    @Transient open val error: Throwable? = null
) : Serializable {
    val isSuccess: Boolean
        get() = code == 200


    override fun toString(): String {
        return "ApiResponse(data=$data, code=$code, message=$message, error=$error)"
    }
}
