/*
 * An ARouter provider interface that other modules fetch by route to query and drive the
 * accelerator, without depending on its implementation.
 */
package com.transsion.gameaccelerator_api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The accelerator as other modules reach it through ARouter (route /gameaccelerator/GameAccelerateService).
 */
interface IGameAcceleratorService : IProvider {

    /** The accelerator account's state, or null when it cannot be queried (offline, SDK init failed). */
    suspend fun queryAccelerateStatus(): EAccelerateState?

    fun getAccelerateTitle(context: Context): String

    fun isAccelerateEnabled(): Boolean

    fun startAccelerate(context: Context)

    fun isSupported(context: Context): Boolean

    fun isAccelerating(): Boolean

    /**
     * The default ignores the context and returns isAccelerating(); an implementation may override
     * it to make use of the context.
     */
    fun isAccelerating(context: Context): Boolean = isAccelerating()

    /** The latest latency figures of the running acceleration as JSON, empty when there are none. */
    fun getAccelerateInfo(context: Context): String

    fun stopAccelerate(context: Context)
}
