/*
 * Creates a new GameListContentProviderTunnel for the held context on each call and returns it as
 * a plain Tunnel.
 */
package com.transsion.ipctunnel.tunnel.factory

import android.content.Context
import com.transsion.ipctunnel.provider.GameListContentProviderTunnel
import ipc.api.Tunnel

class ContentProviderTunnelFactory(
    private val context: Context
) {
    fun createTunnel(): Tunnel {
        return GameListContentProviderTunnel(context)
    }
}
