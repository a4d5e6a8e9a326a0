/*
 * Receives broadcasts for added, replaced and removed packages, registered on the application
 * context. A flag, guarded by synchronized register and unregister, keeps it from being registered
 * or unregistered twice. A null context leaves that state unchanged.
 */
package com.transsion.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Hears apps being installed, replaced or removed; subclasses say what to do then. register() may
 * be called again: the receiver is registered once.
 */
abstract class PackageChangedReceiver : BroadcastReceiver() {
    private var registered = false

    @Synchronized
    fun register(context: Context?) {
        if (registered || context == null) return
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package-scheme URI as their data, so without this scheme
            // the filter would match none of them.
            addDataScheme("package")
        }
        // Registering on the application context lets the receiver outlive the caller's activity;
        // unregister removes it through the same application context.
        context.applicationContext.registerReceiver(this, filter)
        registered = true
    }

    @Synchronized
    fun unregister(context: Context?) {
        if (!registered || context == null) return
        context.applicationContext.unregisterReceiver(this)
        registered = false
    }
}
