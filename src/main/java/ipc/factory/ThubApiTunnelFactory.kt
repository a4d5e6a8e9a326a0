/*
 * Builds a new ThubApiTunnelImpl on every call and exposes it only as a ThubApiTunnel.
 */
package ipc.factory

import ipc.api.ThubApiTunnel
import ipc.tunnel2.ThubApiTunnelImpl

class ThubApiTunnelFactory {

    fun createTunnel(): ThubApiTunnel = ThubApiTunnelImpl()
}
