/*
 * Keeps one process-wide acceleration flag and three listener sets, and fans events out to them:
 * purchase listeners hear acceleration start and stop, start listeners hear started, error and
 * finished events, and delay listeners receive latency readings. Every method locks the same
 * instance, so registration and notification never interleave.
 */
package com.transsion.gameaccelerator

import android.util.Log

/**
 * @Description: 加速状态管理器
 */
class AccelerateStateManager {
    var isAccelerating: Boolean = false

    /**
     * These are sets, so registering the same listener twice still notifies it once.
     */
    private val purchaseCallbacks by lazy {
        mutableSetOf<AccelerateListener>()
    }
    private val startAccelerateCallbacks by lazy {
        mutableSetOf<AccelerateEventListener>()
    }
    private val delayInfoCallbacks by lazy {
        mutableSetOf<ResultCallback>()
    }

    @Synchronized
    fun setAcceleratingAndNotify(isAccelerating: Boolean = true) {
        this.isAccelerating = isAccelerating
        purchaseCallbacks.forEach {
            it.onAccelerationStart()
        }
    }

    @Synchronized
    fun setPurchaseStateAndNotify(isAccelerating: Boolean) {
        this.isAccelerating = isAccelerating
        purchaseCallbacks.forEach {
            it.onAccelerationStop()
        }
    }

    @Synchronized
    fun addPurchaseCallback(callback: AccelerateListener) {
        purchaseCallbacks.add(callback)
    }

    @Synchronized
    fun removePurchaseCallback(callback: AccelerateListener) {
        purchaseCallbacks.remove(callback)
    }

    @Synchronized
    fun addDelayInfoCallback(callback: ResultCallback) {
        Log.d("AccelerateStateManager", "addDelayInfoCallback: $callback")
        delayInfoCallbacks.add(callback)
    }

    @Synchronized
    fun removeDelayInfoCallback(callback: ResultCallback) {
        Log.d("AccelerateStateManager", "removeDelayInfoCallback: $callback")
        delayInfoCallbacks.remove(callback)
    }

    @Synchronized
    fun addStartCallback(callback: AccelerateEventListener) {
        Log.d("AccelerateStateManager", "addStartCallback: $callback")
        startAccelerateCallbacks.add(callback)
    }

    @Synchronized
    fun removeStartCallback(callback: AccelerateEventListener) {
        Log.d("AccelerateStateManager", "removeStartCallback: $callback")
        startAccelerateCallbacks.remove(callback)
    }

    @Synchronized
    fun notifyAccelerateStart() {
        // Listeners run on the caller's thread while the lock is held, so a slow listener delays
        // every other registration and notification.
        startAccelerateCallbacks.forEach {
            it.onStarted()
        }
    }

    @Synchronized
    fun notifyAccelerateError(errMsg: String) {
        startAccelerateCallbacks.forEach {
            it.onMessage(errMsg)
        }
    }

    @Synchronized
    fun notifyAccelerateStop() {
        startAccelerateCallbacks.forEach {
            it.onFinished()
        }
    }

    @Synchronized
    fun notifyDelayInfo(delayInfo: DelayInfo) {
        delayInfoCallbacks.forEach {
            it.onResult(delayInfo)
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one manager is ever created.
         */
        val instance: AccelerateStateManager by lazy {
            AccelerateStateManager()
        }
    }

}
