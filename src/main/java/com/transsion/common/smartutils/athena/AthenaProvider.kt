package com.transsion.common.smartutils.athena

import app.analytics.AnalyticsTracker
import com.transsion.common.smartutils.util.AppUtil

object AthenaProvider {

    private var initialized = false

    /**
     * Created on first access and bound to the application context.
     */
    val spaceInstance by lazy {
        AnalyticsTracker(AppUtil.getApp().applicationContext, 3737)
    }

    @JvmStatic
    fun getSpace(): AnalyticsTracker = spaceInstance


}
