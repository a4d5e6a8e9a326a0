/*
 * Gson target for the allow-list JSON; @Keep stops shrinking from renaming it.
 */
package com.transsion.gameaccelerator

import androidx.annotation.Keep

@Keep
data class SupportCountry(
    var countries: List<String>
)
