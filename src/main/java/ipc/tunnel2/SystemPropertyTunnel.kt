/*
 * Reads system properties locally through TranSystemProperties but writes them by dispatching a
 * request over the smart panel IPC tunnel. getTranosType reads "ro.tranos.type" fresh on each
 * call, with no caching. The two flag checks compare that value case-insensitively against entries
 * 0 and 1 of SystemFlags.TRANOS_TYPES.
 */
package ipc.tunnel2

import android.os.Bundle

import com.transsion.common.smartutils.util.LogUtil
import com.transsion.hubsdk.api.os.TranSystemProperties

import ipc.message.IpcMessage
import ipc.message.PropertyMessageBuilder
import ipc.api.SystemPropertiesTunnel
import ipc.tunnel.IPCTunnelRegistry
import system.SystemFlags

class SystemPropertyTunnel : SystemPropertiesTunnel {

    /**
     * 系统类型是否为 TRANOS_TYPES[1]
     */
    override fun isTranosFlagOne(): Boolean {
        return getTranosType().equals(SystemFlags.TRANOS_TYPES[1], true)
    }

    override fun setSystemProperty(key: String?, value: String?) {
        val propertyMessageBuilder = PropertyMessageBuilder(Bundle())
        // A null key throws here before anything is dispatched; a null value is passed through as
        // is.
        propertyMessageBuilder.setSystemProperty(key!!, value)
        val requestMessage = propertyMessageBuilder.build()
        IPCTunnelRegistry.getInstance().dispatchRequest(IpcMessage.TUNNEL_SMART_PANEL, requestMessage)
        // No result is read back, so the log reports finished whether or not the remote write
        // succeeded.
        LogUtil.log("IPCTunnelManager", "[IPC]method:setSystemProperties,result:finished,key=${key},value=${value?:""}", )
    }

    override fun getSystemProperty(key: String): String {
        val result = TranSystemProperties.get(key)
        LogUtil.log("IPCTunnelManager", "[THUB]method:getSystemProperties,key:[$key],result:${result}")
        return result
    }

    fun getTranosType(): String {
        return getSystemProperty("ro.tranos.type")
    }

    /**
     * 系统类型是否为 TRANOS_TYPES[0]
     */
    override fun isTranosFlagZero(): Boolean {
        return getTranosType().equals(SystemFlags.TRANOS_TYPES[0], ignoreCase = true)
    }
}
