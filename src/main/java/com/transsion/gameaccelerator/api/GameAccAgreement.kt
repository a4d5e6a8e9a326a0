/*
 * Agreement record returned by getPolicyUrls; both policy fields are nullable.
 */
package com.transsion.gameaccelerator.api

import androidx.annotation.Keep

@Keep
data class GameAccAgreement(
    var id: Int = 0,
    var version: String = "",
    var privacyPolicy: String? = "",
    var termsOfUse: String? = ""
)
