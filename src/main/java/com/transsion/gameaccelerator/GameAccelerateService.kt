/*
 * Exposes the accelerator to other modules through the IGameAcceleratorService interface,
 * registered with ARouter, and forwards each call to the AcceleratorManager singleton or to
 * AccelerateUtils for the country check.
 */
package com.transsion.gameaccelerator

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.transsion.gameaccelerator_api.EAccelerateState
import com.transsion.gameaccelerator_api.IGameAcceleratorService

@Route(path = "/gameaccelerator/GameAccelerateService")
class GameAccelerateService : IGameAcceleratorService {
    override fun init(context: Context) {
    }

    override suspend fun queryAccelerateStatus(): EAccelerateState? {
        return AcceleratorManager.instance.getAccelerateState()
    }

    override fun getAccelerateTitle(context: Context): String {
        return context.getString(R.string.accelerate_title)
    }

    /**
     * Counts a session that is still starting as enabled.
     */
    override fun isAccelerateEnabled(): Boolean {
        val isAccelerating = AcceleratorManager.instance.isAccelerating();
        return isAccelerating || AcceleratorManager.instance.isStarting()
    }

    override fun startAccelerate(context: Context) {
        AcceleratorManager.instance.switchAccelerate(context)
    }

    override fun isSupported(context: Context): Boolean {
        return AccelerateUtils.isCountrySupported(context)
    }

    override fun isAccelerating(): Boolean {
        // Unlike isAccelerateEnabled, this ignores the starting phase.
        return AcceleratorManager.instance.isAccelerating()
    }

    /**
     * The latest latency figures while accelerating, as JSON; empty when there are none.
     */
    override fun getAccelerateInfo(context: Context): String {
        // Latency is reported only while accelerating, even if the service still holds a reading.
        if (!AcceleratorManager.instance.isAccelerating()) return ""
        val delayInfo = AcceleratorManager.instance.getService().getDelayInfo() ?: return ""
        // Gson serialises the DelayInfo object's fields into the JSON string.
        return Gson().toJson(delayInfo)
    }

    override fun stopAccelerate(context: Context) {
        AcceleratorManager.instance.stop()
    }
}
