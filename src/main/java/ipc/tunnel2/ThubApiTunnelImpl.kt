/*
 * Answers ThubApiTunnel's badged-icon requests with one TranIconDrawableFactory, made with the
 * tunnel and reused on every call; its result, null included, is returned unchanged.
 */
package ipc.tunnel2

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import com.transsion.hubsdk.api.util.TranIconDrawableFactory
import ipc.api.ThubApiTunnel

class ThubApiTunnelImpl : ThubApiTunnel {

    private val iconDrawableFactory = TranIconDrawableFactory()

    override fun getBadgedIcon(applicationInfo: ApplicationInfo): Drawable? {
        return iconDrawableFactory.getBadgedIcon(applicationInfo)
    }
}
