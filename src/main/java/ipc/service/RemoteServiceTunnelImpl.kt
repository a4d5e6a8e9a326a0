/*
 * Binds to the smart panel's service by explicit component and forwards IpcMessage bundles to it
 * through the RemoteSmartPanelApi binder interface. getServiceIntent names the panel's package and
 * service class, so the intent reaches only that component. sendRequest reads the current binder
 * from getBinder on every call.
 */
package ipc.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.RemoteException
import com.transsion.common.smartutils.util.LogUtil
import ipc.aidl.RemoteSmartPanelApi
import ipc.message.IpcMessage
import ipc.tunnel2.RemoteServiceTunnel

/**
 * The tunnel to the system smart panel's service, which answers RemoteSmartPanelApi.
 */
class RemoteServiceTunnelImpl(app: Application) : RemoteServiceTunnel(app) {

    override fun getServiceIntent(): Intent {
        return Intent().setComponent(ComponentName(PANEL_PACKAGE, PANEL_SERVICE))
    }

    /**
     * Sends the request over the bound service; the panel writes its result into the request.
     * Without a binder the request is not sent.
     */
    fun sendRequest(request: IpcMessage) {
        // asInterface yields null for a null binder, which is the not-connected case checked next.
        val api = RemoteSmartPanelApi.Stub.asInterface(getBinder())
        if (api == null) {
            LogUtil.log("IPCTunnelManager", "[IPC]method:sendRequest,result:Error,remote service not connected")
            return
        }
        try {
            api.sendRequest(request.bundle)
        } catch (e: RemoteException) {
            LogUtil.log("IPCTunnelManager", "[IPC]method:sendRequest,exception:$e")
        }
    }

    companion object {
        const val PANEL_PACKAGE = "com.transsion.smartpanel"
        const val PANEL_SERVICE = "com.transsion.smartpanel.SmartPanelService"
    }
}
