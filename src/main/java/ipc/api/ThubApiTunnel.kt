/*
 * Gets an app's badged icon from its ApplicationInfo, and the icon may be null.
 */
package ipc.api

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

/**
 * Platform calls made through the platform SDK.
 */
interface ThubApiTunnel {

    fun getBadgedIcon(applicationInfo: ApplicationInfo): Drawable?
}
