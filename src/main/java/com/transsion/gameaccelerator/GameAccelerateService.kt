package com.transsion.gameaccelerator

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.transsion.gameaccelerator_api.IGameAcceleratorService

@Route(path = "/gameaccelerator/GameAccelerateService")
class GameAccelerateService : IGameAcceleratorService {
    override fun init(context: Context) {
    }

    /**
     * Returns the state as given, including null, without any check.
     */
    override suspend fun queryAccelerateStatus(): EAccelerateState? {
        val state = AcceleratorManager.getInstance().getAccelerateState()
        return state
    }

    override fun getAccelerateTitle(context: Context): String {
        val res = context.getString(StringRes.accelerate_title)
        return res
    }

    override fun isAccelerateEnabled(): Boolean {
        val isAccelerating = AcceleratorManager.getInstance().isAccelerating();
        // Reports enabled while a start is still in progress, not only once acceleration is
        // running.
        val enabled = isAccelerating || AcceleratorManager.getInstance().isStarting()
        return enabled
    }

    override fun startAccelerate(context: Context) {
        // Switch call, so calling it while already accelerating may toggle rather than start.
        AcceleratorManager.getInstance().switchAccelerate(context)
    }

    override fun isSupported(context: Context): Boolean {
        val isSupported = AccelerateUtils.isCountrySupported(context)
        return isSupported
    }
}
