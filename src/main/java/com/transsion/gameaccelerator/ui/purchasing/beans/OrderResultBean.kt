/*
 * Immutable order result: OrderPayBean's fields plus a webUrl string.
 */
package com.transsion.gameaccelerator.ui.purchasing.beans

data class OrderResultBean(
    val orderAmount: Double,
    val orderId: String,
    val orderStatus: String,
    val productId: String,
    val webUrl: String
)
