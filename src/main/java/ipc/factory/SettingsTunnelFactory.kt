/*
 * Builds a new SettingsTunnel on every call and exposes it only as a SettingsProvider.
 */
package ipc.factory

import ipc.api.SettingsProvider
import ipc.tunnel2.SettingsTunnel

class SettingsTunnelFactory {

    fun createTunnel(): SettingsProvider = SettingsTunnel()
}
