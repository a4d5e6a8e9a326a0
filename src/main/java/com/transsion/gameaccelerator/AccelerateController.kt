/*
 * Declares what an accelerator implementation offers: reading and querying the account state,
 * starting and stopping game acceleration, preparing the VPN and reading latency figures. VPN
 * set-up, starting acceleration and state queries suspend, while the rest are plain calls.
 * Outcomes of acceleration are reported through the AccelerateCallback passed to setCallback.
 */
package com.transsion.gameaccelerator

import android.content.Context
import com.transsion.gameaccelerator.xunyou.AccelerateCallback
import com.transsion.gameaccelerator_api.AccelerateState

/**
 * An accelerator behind the SDK (XunYouAccelerator): account state, game acceleration, the VPN and
 * latency figures. The source form of AccelerateController.java, whose suspending members Kotlin
 * cannot implement or call in their compiled shape.
 */
interface AccelerateController {
    fun getDelayInfo(): DelayInfo?

    fun getAccelerateState(): AccelerateState

    /**
     * Suspends while acceleration for the given package is attempted; needNotify defaults to false.
     */
    suspend fun accelerateGame(packageName: String, needNotify: Boolean = false)

    fun setCallback(callback: AccelerateCallback?)

    fun stopAccelerate(switchOnly: Boolean)

    fun isAccelerating(): Boolean

    suspend fun initWithVpn(context: Context?): Boolean

    fun setOverlayEnabled(enable: Boolean)

    suspend fun queryAccelerateState(forceRefresh: Boolean): AccelerateState

    fun onVpnPrepared(success: Boolean)
}
