/*
 * Provides one shared entry point to a bound remote smart-panel service and to several local
 * tunnels that injected factories build. initTunnel must run first. It stores the Application and
 * fills the lateinit tunnels; before that, connect, disconnect, getSettingInt and
 * getGameListPackages do nothing or return a default, and reading a lateinit tunnel throws. Each
 * remote call looks up the smart-panel tunnel in IPCTunnelRegistry again, wraps its binder with
 * Stub.asInterface, and returns a fixed fallback when there is no binder or the call throws. The
 * scale methods pick the scale to apply from the platform flags, the remote package lists and a
 * vendor system property.
 */
package ipc.tunnel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import app.gamespace.GameSpaceFlags
import com.transsion.common.remoteconfig.FeatureFilterManger
import com.transsion.common.smartutils.util.LogUtils
import com.transsion.hubsdk.TranHubSdkManager
import com.transsion.ipctunnel.provider.GameListContentProviderTunnel
import com.transsion.ipctunnel.tunnel.factory.ContentProviderTunnelFactory
import ipc.factory.SettingsTunnelFactory
import ipc.factory.SharedPreferenceTunnelFactory
import ipc.factory.SystemPropertiesTunnelFactory
import ipc.factory.ThubApiTunnelFactory
import ipc.message.IpcMessage
import ipc.api.ConnectionListener
import ipc.api.GameModeProvider
import ipc.api.SettingsProvider
import ipc.api.SystemPropertiesTunnel
import ipc.api.ThubApiTunnel
import ipc.api.Tunnel
import ipc.aidl.RemoteSmartPanelApi
import ipc.tunnel2.GameModePropertyReader
import ipc.tunnel2.SettingsTunnel
import ipc.tunnel2.SystemPropertyTunnel
import ipc.tunnel2.ThubApiTunnelImpl

class IPCTunnelManager private constructor() {

    /**
     * Assigned only in initTunnel, like the other lateinit tunnels; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var systemPropertiesTunnel: SystemPropertiesTunnel
    /**
     * Null until initTunnel; the methods that need a Context check it instead of failing.
     */
    private var application: Application? = null

    lateinit var settingsTunnel: SettingsProvider
    /**
     * Declared as Tunnel but filled with a GameListContentProviderTunnel, which
     * getGameListPackages casts back to.
     */
    lateinit var gameListContentProviderTunnel: Tunnel
    lateinit var thubApiTunnel: ThubApiTunnel
    lateinit var remotesSharedPreferenceTunnel : GameModeProvider


    companion object {
        @Volatile
        private var instance: IPCTunnelManager ?= null
        fun getInstance(): IPCTunnelManager {
            return instance ?: synchronized(this) {
                instance ?: IPCTunnelManager().also { instance = it }
            }
        }
    }

    /**
     * Has the registry unbind and forget the smart-panel tunnel, so later remote calls get no API
     * until connect runs again.
     */
    fun disconnect() {
        application?.run {
            IPCTunnelRegistry.getInstance().disconnect(IpcMessage.TUNNEL_SMART_PANEL)
        }
    }

    /**
     * Does nothing when no binder is available; a failing remote call is only logged.
     */
    fun updateGameSettingsBean(beanStr: String) {
        getRemoteSmartPanelApi()?.run {
            try {
                this.UpdateGameSettingsBean(beanStr)
            }catch (e: Exception) {
                LogUtils.log("IPCTunnelManager", "updateGameSettingsBean error  ${e.message}")
            }
        }
    }

    fun setPackageFlag(flag: Boolean, packageName: String) {
        getRemoteSmartPanelApi()?.run {
            try {
                // Inside run, the RemoteSmartPanelApi receiver is the nearest implicit receiver,
                // so this calls the remote method and does not recurse into this one.
                setPackageFlag(flag, packageName)
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The registry unbinds any earlier smart-panel tunnel before it binds a new one, so repeated
     * calls keep a single connection; the listener may be null.
     */
    fun connect(connectionListener: ConnectionListener?) {
        application?.run {
            IPCTunnelRegistry.getInstance().connect(this, connectionListener, IpcMessage.TUNNEL_SMART_PANEL)
        }
    }

    /**
     * Returns "" both when the service is unreachable and when the call throws.
     */
    fun getAllGameSettings(): String {
        return getRemoteSmartPanelApi()?.let {
            try {
                it.allGameSettingsBean
            }catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }?: ""
    }

    fun isEnabled() : Boolean {
        return getRemoteSmartPanelApi()?.let {
            try {
                it.isEnabled
            }catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }?: false
    }

    /**
     * The return inside run leaves getCpuUsage directly; a null API falls through to "0", and a
     * thrown exception also gives "0".
     */
    fun getCpuUsage(): String {

        try {
            getRemoteSmartPanelApi()?.run {
                return cpuUsage
            }
        }catch (e: Exception) {
            Log.d("IPCTunnelManager", "getCpuUsage exception  $e")
            return "0"
        }
        return "0"
    }

    fun getGameState() : Boolean {
        return getRemoteSmartPanelApi()?.let {
            try {
                it.gameState
            }catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }?: false
    }

    fun getGpuUsage(): String {

        try {
            getRemoteSmartPanelApi()?.run {
                return gpuUsage
            }
        }catch (e: Exception) {
            Log.d("IPCTunnelManager", "getGpuUsage exception  $e")
            return "0"
        }
        return "0"
    }

    /**
     * Read through the local settings tunnel, not the remote service; def comes back before
     * initTunnel.
     */
    fun getSettingInt(key: String, def: Int, user: Int): Int {
        application?.run {
            return settingsTunnel.getIntSetting(this, key, def, user)
        }
        return def
    }

    /**
     * Looked up on every call, so a tunnel that connect has replaced is picked up without caching.
     * Returns null when the registry has no tunnel or the tunnel has no binder yet, and also when
     * asInterface throws.
     */
    fun getRemoteSmartPanelApi(): RemoteSmartPanelApi? {
        val remoteTunnel = IPCTunnelRegistry.getInstance().getTunnel(IpcMessage.TUNNEL_SMART_PANEL)
        if(remoteTunnel == null){
            LogUtils.log("IPCTunnelManager", "[IPC]method:getRemoteSmartPanelApiService,result:Error,remote service wasn't inited")
        }else{
            remoteTunnel.getBinder()?.apply {
                var api: RemoteSmartPanelApi? = null
                try {
                    val iBinder = this
                    api = RemoteSmartPanelApi.Stub.asInterface(iBinder)
                }catch (e: Exception){
                    e.printStackTrace()
                }
                LogUtils.log("IPCTunnelManager", "[IPC]method:getRemoteSmartPanelApiService,result:ok,remote service was inited")
                return api
            }
        }
        return null
    }

    /**
     * A null result can mean the service is unreachable, the call failed or the remote returned
     * null.
     */
    fun getTunnelValue(uid: Int): String? {
        return  getRemoteSmartPanelApi()?.let {
            try {
                it.getTunnelValue(uid)
            }catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    fun getSupportedList(uid: Int): String {
        return getRemoteSmartPanelApi()?.let {
            try {
                // The !! turns a null remote result into a NullPointerException, which the catch
                // maps to "".
                it.getSupportedList(uid)!!
            }catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }?: ""
    }

    fun getWifiApState() : Int {
        return getRemoteSmartPanelApi()?.let {
            try {
                it.wifiApState
            }catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }?: 0
    }

    /**
     * The factories' results are cast to concrete types, so a factory that returns another
     * implementation throws ClassCastException here, before the hub SDK is initialised.
     */
    fun initTunnel(application: Application,
                   settingsTunnelFactory: SettingsTunnelFactory,
                   systemPropertiesTunnelFactory: SystemPropertiesTunnelFactory,
                   sharedPreferenceTunnelFactory: SharedPreferenceTunnelFactory,
                   thubApiTunnelFactory: ThubApiTunnelFactory,
                   contentProviderTunnelFactory: ContentProviderTunnelFactory
    ) {
        this.application = application

        this.settingsTunnel = settingsTunnelFactory.createTunnel() as SettingsTunnel
        this.systemPropertiesTunnel = systemPropertiesTunnelFactory.createTunnel() as SystemPropertyTunnel
        this.remotesSharedPreferenceTunnel = sharedPreferenceTunnelFactory.createTunnel() as GameModePropertyReader
        this.thubApiTunnel = thubApiTunnelFactory.createTunnel() as ThubApiTunnelImpl
        this.gameListContentProviderTunnel = contentProviderTunnelFactory.createTunnel() as GameListContentProviderTunnel

        TranHubSdkManager.getInstance().init(application)

        LogUtils.log("IPCTunnelManager", "[NON-IPC]method:initTunnel,result:ok")
    }

    fun saveGameSetting(packageName: String, settingsStr: String?, enable: Boolean) {
        getRemoteSmartPanelApi()?.run {
            try { this.saveGameSetting(packageName, settingsStr, enable) }
            catch (e: Exception) { e.printStackTrace() }
        }
    }

    /**
     * Decides from remote package lists and the game's recorded version. Packages in neither list
     * give false. A listed package gives false when its version contains "1.0" anywhere: "11.0.2"
     * contains "1.0", so it gives false, while "2.3" gives true.
     */
    fun needsOptimization(packageName: String): Boolean {
        // No game-mode platform flag set means no package is optimised.
        if (!GameSpaceFlags.gamemodePlatform2 && !GameSpaceFlags.gamemodePlatform1 && !GameSpaceFlags.gamemodePlatform3) {
            return false
        }

        // The first list is checked first, so a package in both lists is judged by
        // getVersionOrDefault.
        if(FeatureFilterManger.getFilterList("com_transsion_smartpanel_pubg_packages").contains(packageName)) {
            if(remotesSharedPreferenceTunnel.getVersionOrDefault(packageName).contains("1.0")){
                return false
            }
        }else if(FeatureFilterManger.getFilterList("com_transsion_smartpanel_optimization_packages_name").contains(packageName)) {
            if(remotesSharedPreferenceTunnel.getVersion(packageName).contains("1.0")){
                return false
            }
        }else{
            return false
        }

        return true
    }

    fun getAdvanceDaysUsage(list: String, days: Int) : String {
        return getRemoteSmartPanelApi()?.let {
            try {
                it.queryAdvanceDaysUsage(list, days)
            }catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }?: ""
    }

    /**
     * Null before initTunnel, because application is still unset.
     */
    fun getGameListPackages() = application?.let { (gameListContentProviderTunnel as GameListContentProviderTunnel).getPackageNames() }

    fun resetGameSettings(packageName: String) {
        getRemoteSmartPanelApi()?.run {
            // As in setPackageFlag, this resolves to the remote API's resetGameSettings.
            try { resetGameSettings(packageName) }
            catch (e: Exception) { e.printStackTrace() }
        }
    }

    /**
     * The resulting state is only logged, not returned. For scale "1.4" with platform 2 off,
     * "com.dts.freefireth" applies "1.2" and saves "1.2". The saveScale after the branches then
     * stores "1.4", so the last saved value is always the requested scale.
     */
    fun saveOptimize(packageName: String, scale: String) {
        var state = false
        getRemoteSmartPanelApi()?.run {
            try {
                if ("com.king.candycrushsaga" == packageName) {
                    // The string is passed as is to isRequestChangeParams; scale "1.0" sends an
                    // empty string instead.
                    val info = "com.king.candycrushsaga=\"0x13 0x0c 0.32 0.35 0.26 30 40\""
                    if ("1.0" == scale) {
                        state = isRequestChangeParams("com.king.candycrushsaga", "")
                    } else {
                        state = isRequestChangeParams("com.king.candycrushsaga", info)
                    }
                    LogUtils.log("IPCTunnelManager", "[IPC]method:saveOptimize result:ok,state = $state")
                } else {
                    var tempScale = scale
                    if ("1.4" == scale) {
                        // Without platform 2, some games use a lower scale in place of 1.4
                        tempScale =
                            if (!GameSpaceFlags.gamemodePlatform2) {
                                if ("com.dts.freefireth" == packageName) {
                                    "1.2"
                                } else if ("com.firsttouchgames.dls3" == packageName) {
                                    "1.3"
                                } else {
                                    scale
                                }
                            } else {
                                scale
                            }

                        // For packages in this list, an empty "ro.vendor.scaler_version" forces
                        // "1.0" to be applied, whatever tempScale holds.
                        state = if (FeatureFilterManger.getFilterList("com_transsion_smartpanel_game_packages").contains(packageName)
                            && TextUtils.isEmpty(systemPropertiesTunnel.getSystemProperty("ro.vendor.scaler_version"))
                        ) {
                            applyScale(packageName, "1.0")
                        } else {
                            applyScale(packageName, tempScale)
                        }
                        saveScale(packageName, tempScale)
                        LogUtils.log("IPCTunnelManager", "[IPC]method:saveOptimize result:ok,state = $state")
                    } else {
                        // Scales other than "1.4" are applied unchanged and are saved only by the
                        // saveScale below.
                        state = applyScale(packageName, tempScale)
                    }
                    LogUtils.log("IPCTunnelManager", "[IPC]method:saveOptimize result:ok,state = $state")
                }
                // Runs on every branch unless an earlier remote call threw, and it overwrites any
                // tempScale saved above.
                this.saveScale(packageName, scale)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves the requested scale before applying it. When "ro.vendor.scaler_version" is empty,
     * "1.0" is applied and the saved value is left as requested. The log runs even after an
     * exception, with state still false.
     */
    fun savePubgScale(packageName: String, scale: String) {
        var state = false
        getRemoteSmartPanelApi()?.run {
            try {
                this.saveScale(packageName, scale)
                state =
                    if (TextUtils.isEmpty(systemPropertiesTunnel.getSystemProperty("ro.vendor.scaler_version"))) {
                        this.applyScale(packageName, "1.0")
                    } else {
                        this.applyScale(packageName, scale)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogUtils.log("IPCTunnelManager", "[IPC]method:savePUBGScale result:ok,state = $state")
        }
    }
}
