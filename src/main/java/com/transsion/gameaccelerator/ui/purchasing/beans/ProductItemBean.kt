/*
 * Product pricing entry; orderAmount alone is var, so changing it alters data-class equality and
 * hashCode.
 */
package com.transsion.gameaccelerator.ui.purchasing.beans

data class ProductItemBean(
    val accelerationDays: Long,
    val actualPrice: Double,
    val currencyDisplayFormat: String,
    val monthlyPrice: Double,
    var orderAmount: Double,
    val originalPrice: Double,
    val productId: Long
)
