/*
 * Mirrors Application's callbacks, from attachBaseContext and onCreate through configuration and
 * memory events to onDestroy. It adds onAppVisibilityChanged for foreground and background
 * changes.
 */
package module

import android.content.Context
import android.content.res.Configuration

/**
 * A feature module that follows the application's life: the Application creates each module and
 * forwards its own callbacks to it.
 */
interface ModuleLifecycle {
    fun attachBaseContext(context: Context)

    fun onCreate(context: Context)

    fun onConfigurationChanged(newConfig: Configuration)

    fun onTrimMemory(level: Int)

    fun onLowMemory()

    /** Called when the app's first activity starts or its last one stops. */
    fun onAppVisibilityChanged(isVisible: Boolean)

    fun onDestroy()
}
