/*
 * Runs each submitted Runnable on the TaskExecutor instance, fetched once on first use.
 */
package com.transsion.common.easythread

import app.support.TaskExecutor
import java.util.concurrent.Executor

object EasyThreadHelp : Executor {
    val executor: Executor by lazy {
        TaskExecutor.getInstance()
    }

    override fun execute(runnable: Runnable) = executor.execute(runnable)
}
