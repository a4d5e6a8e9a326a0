/*
 * Immutable record of an order's amount, id, status and product.
 */
package com.transsion.gameaccelerator.ui.purchasing.beans

data class OrderPayBean(
    val orderAmount: Double,
    val orderId: String,
    val orderStatus: String,
    val productId: String
)
