/*
 * Tracks the lifecycle of a bound connection to a remote service for a subclass that supplies the
 * service intent. bind() lazily creates a single ServiceConnection and calls bindService.
 * onServiceConnected stores the binder, clears the binding flag and asks the registry to run its
 * cached requests. onServiceDisconnected marks the tunnel disconnected and resets the binder. The
 * binding and disconnected flags guard re-entry, and the optional listener is told about binding,
 * connect, disconnect and reset.
 */
package ipc.tunnel2

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

import com.transsion.common.smartutils.util.LogUtil

import ipc.api.ConnectionListener
import ipc.api.ServiceLifecycle
import ipc.tunnel.IPCTunnelRegistry

/**
 * API 服务连接
 */
open abstract class RemoteServiceTunnel(app: Application) : ServiceLifecycle{
    /**
     * Set by bind() and cleared by onServiceConnected or resetService; while true, further bind()
     * calls return immediately.
     */
    private var binding = false
    /**
     * Set by onServiceDisconnected and cleared only at the start of the next bind(); while true, a
     * late onServiceConnected is ignored.
     */
    private var disconnected = false
    /**
     * Null until onServiceConnected delivers it and again after resetService; readers such as
     * getSharedPreference fetch it through getBinder().
     */
    private var binder: IBinder? = null
    private var application: Application? = null
    private var listener: ConnectionListener? = null
    /**
     * Created once and reused, so unbindService receives the same object that was passed to
     * bindService.
     */
    private var connection: ServiceConnection? = null

    init {
        application = app
    }

    override fun bind() {
        // 正在绑定中
        if (binding) {
            return
        }

        // Clearing disconnected here re-enables onServiceConnected after an earlier drop.
        binding = true
        disconnected = false

        // 创建与 Service 之间的连接
        createConnection()
        // 通知开始绑定
        listener?.onBinding()
        val app = application
        val conn = connection
        if (app == null || conn == null) {
            // 重置 binding 标识
            binding = false
            // 未完成 Service 的初始化
            return
        }
        // The returned boolean is only logged; the binder arrives later through
        // onServiceConnected.
        val bindService = app.bindService(getServiceIntent(), conn, Context.BIND_AUTO_CREATE)
        LogUtil.log("IPCTunnelManager", "[NON-IPC]method:bindApiService,result:${bindService}")
    }

    fun getBinder(): IBinder? {
        return binder
    }

    fun isDisconnected(): Boolean {
        return disconnected
    }

    fun getListener(): ConnectionListener? {
        return listener
    }

    override fun createConnection() {
        if (connection == null) {
            connection = object : ServiceConnection {

                override fun onBindingDied(name: ComponentName) {
                    super.onBindingDied(name)
                }

                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    // 服务之前已经断开连接
                    if (isDisconnected()) {
                        // Dropping the callback keeps the binder null and the binding flag set
                        // until the next bind() or reset.
                        return
                    }
                    LogUtil.log("IPCTunnelManager", "[NON-IPC]method:onServiceConnected,result:service connected")
                    // The binder is stored before the cached requests run so that they can use it.
                    setBinder(service)
                    getListener()?.onConnected()
                    setBinding(false)
                    IPCTunnelRegistry.getInstance().executeCachedRequests()
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    LogUtil.log("IPCTunnelManager", "[NON-IPC]method:onServiceDisconnected,result:disconnect with exceptions")
                    // Marking the tunnel disconnected before the reset makes any stray connect
                    // callback be ignored until bind() runs again.
                    setDisconnected(true)
                    resetService()
                    getListener()?.onDisconnected()
                }
            }
        }
    }

    /**
     * Does not touch disconnected, so a tunnel that dropped stays ignoring connections until
     * bind() clears the flag.
     */
    override fun resetService() {
        binder = null
        binding = false
        listener?.onReset()
        LogUtil.log("IPCTunnelManager", "[NON-IPC]method:resetApiService,result:OK")
    }

    fun setBinder(binder: IBinder?) {
        this.binder = binder
    }

    fun setBinding(binding: Boolean) {
        this.binding = binding
    }

    fun setDisconnected(disconnected: Boolean) {
        this.disconnected = disconnected
    }

    open fun setListener(listener: ConnectionListener?) {
        this.listener = listener
    }

    open override fun unbind() {
        val app = application
        val conn = connection
        if (app == null || conn == null) {
            // 从未建立连接，不需要解绑
            return
        }
        try {
            app.unbindService(conn)
            LogUtil.log("IPCTunnelManager", "[NON-IPC]method:unbindApiService,result:OK")
            // Runs only when unbindService did not throw; if it throws (for example, for a
            // connection that is not registered), the binder and binding flag keep their values.
            resetService()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
