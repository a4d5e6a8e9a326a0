package com.transsion.common.easythread

import java.util.concurrent.Executor

object EasyThreadHelp : Executor {
    /**
     * Resolved on the first execute call, not when the object loads.
     */
    private val cacheThreadExecutor by lazy {
        AccelerateService.getEnv().getService()
    }

    override fun execute(runnable: Runnable?) = cacheThreadExecutor.execute(runnable)
}
