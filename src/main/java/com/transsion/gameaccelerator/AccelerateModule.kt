/*
 * Hooks the accelerator into the app's module lifecycle: it initialises AccelerateEnvironment on
 * create and mirrors app visibility into its enabled flag, while the other callbacks do nothing.
 */
package com.transsion.gameaccelerator

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import module.ModuleLifecycle

class AccelerateModule : ModuleLifecycle {
    override fun attachBaseContext(context: Context) {
    }

    override fun onCreate(context: Context) {
        // The context must be an Application, otherwise the cast throws.
        AccelerateEnvironment.init(context as Application)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onLowMemory() {
    }

    override fun onAppVisibilityChanged(isVisible: Boolean) {
        AccelerateEnvironment.enabled = isVisible
    }

    override fun onDestroy() {
    }
}
