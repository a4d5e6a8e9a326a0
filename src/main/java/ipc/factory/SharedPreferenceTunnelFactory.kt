/*
 * Builds a new GameModePropertyReader on every call and exposes it only as a GameModeProvider.
 */
package ipc.factory

import ipc.api.GameModeProvider
import ipc.tunnel2.GameModePropertyReader

class SharedPreferenceTunnelFactory {

    fun createTunnel(): GameModeProvider = GameModePropertyReader()
}
