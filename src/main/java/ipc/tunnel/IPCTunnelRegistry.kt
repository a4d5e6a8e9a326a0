package ipc.tunnel

import android.app.Application
import com.transsion.common.smartutils.util.LogUtils
import ipc.service.RemoteServiceTunnelImpl
import ipc.message.IpcMessage
import ipc.api.ConnectionListener
import ipc.tunnel2.RemoteServiceTunnel
import java.util.concurrent.LinkedBlockingQueue

/**
 * Keeps the remote tunnels and queued requests by tunnel type. Only IpcMessage.TUNNEL_SMART_PANEL is
 * handled; any other type is ignored.
 */
class IPCTunnelRegistry private constructor() {
    private val tunnels: MutableMap<String, RemoteServiceTunnel> = mutableMapOf()
    private val requestQueues : MutableMap<String, LinkedBlockingQueue<IpcMessage>> = mutableMapOf()

    companion object {
        @Volatile
        private var instance: IPCTunnelRegistry? = null
        fun getInstance(): IPCTunnelRegistry {
            return instance ?: synchronized(this) {
                instance ?: IPCTunnelRegistry().also { instance = it }
            }
        }
    }

    /**
     * The old tunnel's listener is cleared before unbind so it cannot fire callbacks into the
     * replacement flow.
     */
    fun connect(context: Application, listener: ConnectionListener?, type: String) {
        when (type) {
            IpcMessage.TUNNEL_SMART_PANEL -> {
                tunnels[type]?.let {
                    it.setListener(null)
                    it.unbind()
                }

                tunnels[type] = RemoteServiceTunnelImpl(context).also {
                    it.createConnection()
                    it.setListener(listener)
                    it.bind()
                }
            }
        }
    }

    fun disconnect(type: String) {
        when (type) {
            IpcMessage.TUNNEL_SMART_PANEL -> {
                tunnels[type]?.let {
                    it.setListener(null)
                    it.unbind()
                }
                tunnels.remove(type)
            }
        }
    }

    fun getTunnel(type: String) = tunnels[type]

    /**
     * Requests sent while no tunnel or no binder exists are cached, not dropped, until a connection
     * replays them.
     */
    fun dispatchRequest(type: String, request: IpcMessage) {
        when (type) {
            IpcMessage.TUNNEL_SMART_PANEL -> {
                val tunnel = tunnels[type]
                if(tunnel?.getBinder() == null) {
                    cacheRequest(type, request)
                }else {
                    (tunnel as RemoteServiceTunnelImpl).sendRequest(request)
                }
            }
        }
    }

    /**
     * The type's queue is made with its first cached request.
     */
    fun cacheRequest(type: String, req: IpcMessage) {
        requestQueues.getOrPut(type) { LinkedBlockingQueue() }.also {
            it.put(req)
            LogUtils.log("IPCTunnelManager", "[NON-IPC]method:putRequest2Pools,result:OK,cache ipc task ok")
        }
    }

    /**
     * Replays the queued requests of each type whose tunnel has its binder; a type still without one
     * keeps its queue for a later connection (replaying it would only queue each request again).
     */
    fun executeCachedRequests() {
        requestQueues.forEach {
            val (type, queue) = it
            while(tunnels[type]?.getBinder() != null && !queue.isEmpty()) {
                LogUtils.log("IPCTunnelManager", "[NON-IPC]method:excuteCachedRequest,result:OK,poll one IPCCacheRequest to excute")
                requestQueues[type]?.take()?.also {
                    dispatchRequest(type, it)
                }
            }
        }

    }
}
