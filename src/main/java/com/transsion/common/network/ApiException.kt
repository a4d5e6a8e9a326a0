/*
 * Runtime failure carrying a numeric error code, zero when none is given.
 */
package com.transsion.common.network

open class ApiException(val code: Int = 0, message: String = "") : RuntimeException(message)
