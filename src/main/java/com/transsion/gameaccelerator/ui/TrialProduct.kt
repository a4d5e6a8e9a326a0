/*
 * Holds trial details from one of three sources, picked by trialType.
 */
package com.transsion.gameaccelerator.ui

import com.transsion.gameaccelerator.api.FreeProduct
import com.transsion.gameaccelerator.xunyou.TwiceTrialResult

data class TrialProduct(
    val trialType: Int = 1,
    val freeProduct: FreeProduct? = null,
    val firstTrialDays: Int = 0,
    val twiceTrialResult: TwiceTrialResult? = null
) {

    /**
     * Picks the day count for the type. For example, type 3 with no twiceTrialResult gives 0, and
     * any unknown type also gives 0.
     */
    val days: Int
        get() = when (trialType) {
            1 -> freeProduct?.accelerationDays ?: 0
            2 -> firstTrialDays
            3 -> twiceTrialResult?.trialDays ?: 0
            else -> 0
        }
}
