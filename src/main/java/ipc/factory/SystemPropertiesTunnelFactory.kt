/*
 * Builds a new SystemPropertyTunnel on every call and exposes it only as a SystemPropertiesTunnel.
 */
package ipc.factory

import ipc.api.SystemPropertiesTunnel
import ipc.tunnel2.SystemPropertyTunnel

class SystemPropertiesTunnelFactory {

    fun createTunnel(): SystemPropertiesTunnel = SystemPropertyTunnel()
}
