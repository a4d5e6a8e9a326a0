/*
 * Immutable order request holding productId, countryCode and cpFrontPage strings.
 */
package com.transsion.gameaccelerator.ui.purchasing.beans

data class OrderRequestBean(
    val productId: String,
    val countryCode: String,
    val cpFrontPage: String
)
