/*
 * Writes integer settings through the smart panel IPC tunnel but reads them directly from Settings
 * via the caller's ContentResolver. putSetting packs key, value and scope into a request bundle,
 * dispatches it and reads the outcome back from the same message object after dispatch.
 */
package ipc.tunnel2

import android.content.Context
import android.os.Bundle
import android.provider.Settings

import com.transsion.common.smartutils.util.LogUtil

import ipc.message.IpcMessage
import ipc.message.IpcMessageBuilder
import ipc.api.SettingsProvider
import ipc.tunnel.IPCTunnelRegistry
import settings.SettingsScope

class SettingsTunnel : SettingsProvider{

    override fun putSetting(key: String, value: Int, type: Int): Boolean {
        val messageBuilder = IpcMessageBuilder(Bundle())
        messageBuilder.putIntSetting(key, value, type)
        val requestMessage = messageBuilder.build()
        IPCTunnelRegistry.getInstance().dispatchRequest(IpcMessage.TUNNEL_SMART_PANEL, requestMessage)
        // 结果由远端写回请求消息中
        val result = requestMessage?.getResult()?.toBoolean() ?: false
        LogUtil.log("IPCTunnelManager", "[IPC]method:putIntValueToSettings ," +
                "result:key={$key},value = {$result}")
        return result
    }

    override fun getIntSetting(context: Context,key: String, defaultValue: Int, type: Int): Int {
        // An unrecognised type matches no branch and returns defaultValue unchanged; e.g. type 99
        // with default 5 returns 5.
        var value = defaultValue
        if (type == SettingsScope.GLOBAL) {
            // Settings.getInt with a default returns that default when the key is absent or not a
            // valid integer.
            value = Settings.Global.getInt(context.contentResolver,key, value)
        } else if (type == SettingsScope.SECURE) {
            value = Settings.Secure.getInt(context.contentResolver,key, value)
        } else if (type == SettingsScope.SYSTEM) {
            value = Settings.System.getInt(context.contentResolver,key, value)
        }
        LogUtil.log("IPCTunnelManager", "[NON-IPC]method:getIntValueFromSettings ," +
                "result:key={$key},value = {$value}")
        return value
    }

}
