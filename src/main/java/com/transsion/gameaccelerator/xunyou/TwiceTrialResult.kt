/*
 * Holds a second-trial key and a day count; isValid needs a non-empty key and positive days.
 */
package com.transsion.gameaccelerator.xunyou

import androidx.annotation.Keep

@Keep
data class TwiceTrialResult(
    var twiceTrailKey: String? = "",
    var trialDays: Int = 0
) {
    val isValid: Boolean
        get() {
            return !twiceTrailKey.isNullOrEmpty() && trialDays > 0
        }
}
