/*
 * Reads a per-package game mode version string from the smart panel service over IPC and falls
 * back to a local default when nothing usable comes back. getSharedPreference looks up the smart
 * panel tunnel in the registry and wraps the tunnel's binder in the AIDL proxy. It returns the
 * remote string, or "" when the tunnel is absent, the remote returns null or the call throws.
 * getVersion and getVersionOrDefault both go through it and differ only in which fallback they
 * apply.
 */
package ipc.tunnel2

import com.transsion.common.smartutils.util.LogUtil

import ipc.message.IpcMessage
import ipc.api.GameModeProvider
import ipc.aidl.RemoteSmartPanelApi
import ipc.tunnel.IPCTunnelRegistry
import app.gamespace.GameSpaceFlags

class GameModePropertyReader : GameModeProvider {

    override fun getVersion(packageName: String): String {
        // With gamemodePlatform2 off, two packages get older defaults. For example,
        // "com.dts.freefireth" with an empty remote value yields "1.2", while an unlisted package
        // yields "1.4". With the flag on, every package defaults to "1.4".
        val defaultVersion = if(!GameSpaceFlags.gamemodePlatform2) {
            when (packageName) {
                "com.dts.freefireth" -> {
                    "1.2"
                }
                "com.firsttouchgames.dls3" -> {
                    "1.3"
                }
                else -> {
                    "1.4"
                }
            }
        }else{
            "1.4"
        }
        // getSharedPreference returns "" rather than null on failure, so an empty result is treated
        // as missing and falls back to defaultVersion.
        return getSharedPreference(packageName)?.takeIf { it.isNotEmpty() } ?: defaultVersion
    }

    override fun getVersionOrDefault(packageName: String): String {
        // A failed read returns "" and not this default.
        return getSharedPreference(packageName) ?: GAMEMODE_VERSION_DEFAULT
    }

    /**
     * 通过 IPC 从游戏模式读取共享偏好设置，读取失败时返回空字符串
     */
    fun getSharedPreference(fieldKey: String): String? {
        // Starts as "" so that every failure path returns an empty string rather than null, even
        // though the return type is nullable.
        var result = ""
        var remoteTunnel: RemoteServiceTunnel? = IPCTunnelRegistry.getInstance()
                .getTunnel(IpcMessage.TUNNEL_SMART_PANEL)
        if (remoteTunnel == null) {
            LogUtil.log("IPCTunnelManager", "[IPC]method:getSharedPreferenceFromGameMode,result:Error,remote service was shutdown")
        }
        if (remoteTunnel != null) {
            // Exceptions from building the proxy or from the remote call are caught and only
            // logged, leaving result as "".
            try {
                val api = RemoteSmartPanelApi.Stub.asInterface(remoteTunnel.getBinder())
                result = api.getSharedPreference(fieldKey) ?:""
                LogUtil.log("IPCTunnelManager", "[IPC]method:getSharedPreferenceFromGameMode,result:${result}")
            } catch (e: Exception) {
                LogUtil.log("IPCTunnelManager", "[IPC]method:getSharedPreferenceFromGameMode,exception:${e}")
            }
        }
        return result
    }

    companion object {
        /**
         * 默认版本标识
         */
        private const val GAMEMODE_VERSION_DEFAULT = "1.4"
    }
}
