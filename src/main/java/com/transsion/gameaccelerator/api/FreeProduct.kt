/*
 * Holds a free acceleration offer, which is invalid with its defaults.
 */
package com.transsion.gameaccelerator.api

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 免费加速产品
 */
@Keep
data class FreeProduct(
    var productId: String = "",
    var accelerationDays: Int = 0,
) : Serializable {

    /**
     * Three days with an empty id still fails.
     */
    fun isValid(): Boolean {
        return productId.isNotEmpty() && accelerationDays > 0
    }

}
