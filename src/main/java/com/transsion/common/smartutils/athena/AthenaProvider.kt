package com.transsion.common.smartutils.athena

import app.analytics.AnalyticsTracker
import com.transsion.common.smartutils.util.AppUtil

object AthenaProvider {

    private var initialized = false

    /** The user's consent to usage statistics (the system's "user_experience" setting); on until it says otherwise. */
    @JvmField
    var userExperienceEnabled = true

    /**
     * Created on first access and bound to the application context.
     */
    val space by lazy {
        AnalyticsTracker(AppUtil.getApp().applicationContext, 3737)
    }

    @JvmStatic
    fun getInstance(): AnalyticsTracker = space


}
