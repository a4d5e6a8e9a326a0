/*
 * Runs a game-acceleration session around one AccelerateController. start runs a chain of checks:
 * network, controller init, accelerate state, then the supported-game list. It then asks the
 * controller to accelerate the foreground package. The controller reports back through callback,
 * and the result is posted to the main-looper handler. handleStartSuccess then sets the
 * accelerating flag, updates the smart panel and user-center status, opens the VPN and starts
 * watching the global "top_resume_package" setting. A separate delay loop polls delay info about
 * once per second through the same handler. A single shared instance is exposed by the companion
 * object.
 */
package com.transsion.gameaccelerator

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.transsion.common.PackageChangedReceiver
import com.transsion.common.smartutils.util.NetworkUtils
import com.transsion.common.smartutils.util.SpUtils
import com.transsion.common.smartutils.util.ToastUtil
import com.transsion.common.smartutils.util.TopAppUtils
import com.transsion.gameaccelerator.xunyou.AccelerateCallback
import com.transsion.gameaccelerator.xunyou.SupportGameManager
import com.transsion.gameaccelerator.xunyou.VpnConnectActivity
import com.transsion.gameaccelerator.xunyou.XunYouHelper
import com.transsion.gameaccelerator_api.AccelerateState
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import smartpanel.SmartPanelState
import vpn.VpnSdk

class AcceleratorManager {
    /**
     * Set by the first handled start success and cleared by stop or a start failure; stop does
     * nothing while it is false.
     */
    private var accelerating = false
    /**
     * Whether the delay polling loop is active; onDelayTick checks it, so clearing it ends the
     * loop.
     */
    private var delaying = false
    /**
     * Counts polls since the last startDelayed; both startDelayed and stopDelayed reset it to 0.
     */
    private var tickCount = 0

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others;
     * Main.immediate runs a launch inline when the caller is already on the main thread.
     */
    val serviceScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    /**
     * Created on first access, after construction, so the callback field declared below is already
     * set when it is installed here.
     */
    @get:JvmName("getServiceLazy")
    private val service: AccelerateController by lazy {
        AccelerateEnvironment.createAccelerator()
            .apply { setCallback(callback) }
    }

    private var starting = false
    private var topPackageName: String = ""
    /**
     * On a package broadcast it refreshes the supported-game list, but only for a logged-in user;
     * checkAndInit registers it.
     */
    private val packageChangedReceiver = object : PackageChangedReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!AccelerateEnvironment.getUserCenterService().isLoggedIn()) {
                return
            }
            serviceScope.launch {
                SupportGameManager.instance.fetchSupportGames()
            }
        }
    }
    /**
     * Read once at construction; when it is null, the observer, openVpn and
     * registerTopPackageObserver return without doing anything.
     */
    private var appContext: Context? = AccelerateEnvironment.context

    /**
     * onError and onSuccess are routed through reportError and notifyStarted, so the handling runs
     * on the main thread. onStop passes autoAccelerate = false so the user-center status is left
     * unchanged.
     */
    private var callback: AccelerateCallback? = object : AccelerateCallback {
        override fun onError(errMsg: String) {
            reportError(errMsg)
        }

        override fun onStop() {
            handler.post {
                stop(autoAccelerate = false)
                AccelerateStateManager.instance.notifyAccelerateStop()
            }
        }

        override fun onSuccess() {
            notifyStarted()
        }
    }

    /**
     * Runs on the main handler and compares each value with the cached topPackageName, so the
     * controller is called only when the foreground package really changes.
     */
    private val topPackageObserver = object : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            val ctx = appContext ?: return
            val pkgName = Settings.Global.getString(ctx.contentResolver, "top_resume_package")
            if (topPackageName == pkgName) return // Unchanged, no need to check
            topPackageName = pkgName
            Log.d("XunYouAccelerator", "TOP_RESUME_PACKAGE: $pkgName")
            serviceScope.launch {
                service.accelerateGame(pkgName)
            }
        }
    }

    private val delayRunnable = Runnable {
        onDelayTick()
    }

    fun isAgreementAccepted(): Boolean {
        return SpUtils.getInstance().getBoolean("agree_agreement", false)
    }

    fun getXunYouKey(): String{
        return XunYouHelper.getUrl()
    }

    /**
     * Pass true to start watching the setting and false to stop; handleStartSuccess,
     * handleStartFailure and stop pair these calls.
     */
    fun registerTopPackageObserver(register: Boolean) {
        val resolver = appContext?.contentResolver ?: return
        if (register) {
            resolver.registerContentObserver(
                Settings.Global.getUriFor("top_resume_package"),
                false,
                topPackageObserver
            )
        } else {
            resolver.unregisterContentObserver(topPackageObserver)
        }
    }

    /**
     * Posts rather than running directly, because controller callbacks can arrive on any thread.
     */
    fun notifyStarted() {
        handler.post { handleStartSuccess() }
    }

    fun reportError(errMsg: String = "") {
        handler.post { handleStartFailure(errMsg) }
    }

    /**
     * Listeners are notified even when already accelerating. Only the first success registers the
     * observer, sets both statuses to 1 and opens the VPN.
     */
    private fun handleStartSuccess() {
        starting = false
        AccelerateStateManager.instance.notifyAccelerateStart()
        if (accelerating) return
        accelerating = true

        registerTopPackageObserver(true)
        SmartPanelState.setAccelerateState(1)
        AccelerateEnvironment.getUserCenterService().setAccelerateStatus(1)
        openVpn()
    }

    /**
     * The delay loop and observer are torn down only if a session was active; the flags and panel
     * state are reset in every case.
     */
    private fun handleStartFailure(errMsg: String) {
        starting = false
        if (accelerating) {
            stopDelayed()
            registerTopPackageObserver(false)
        }
        accelerating = false
        SmartPanelState.setAccelerateState(0)
        AccelerateStateManager.instance.notifyAccelerateError(errMsg)
    }

    fun setAccelerateEnabled(enabled: Boolean) {
        getService().onVpnPrepared(enabled)
    }

    /**
     * VpnService.prepare returns an Intent when user consent is still needed, and then the consent
     * activity is launched; when it returns null, the current status is only logged if the SDK is
     * not connected.
     */
    fun openVpn() {
        val ctx = appContext ?: return

        VpnService.prepare(ctx)?.let {
            VpnConnectActivity.start(ctx)
        } ?: run {
            if (!VpnSdk.isConnected()) {
                Log.d("GameAccelerator", "openVPN ret: ${VpnSdk.getStatus()}")
            }
        }
    }

    /**
     * Query trial/free days
     */
    suspend fun queryTrialDays(): Int = if (checkAndInit()) {
        // Returns 0 when initialization fails.
        XunYouHelper.queryTrial()
    } else 0

    /**
     * Query free twice trial
     */
    suspend fun queryTwiceTrial() = if (checkAndInit()) {
        XunYouHelper.queryTwiceTrial()
    } else null

    fun registerAccelerateListener() {
        AccelerateStateManager.instance.addStartCallback(stateListener)
    }

    /**
     * Request trial
     */
    suspend fun requestTrial() = if (checkAndInit()) {
        XunYouHelper.requestTrial()
    } else false


    /**
     * Request twice trial
     */
    suspend fun requestTwiceTrial(uuid: String) = if (checkAndInit()) {
        XunYouHelper.requestTwiceTrial(uuid)
    } else false


    /**
     * The starting flag blocks overlapping starts; handleStartSuccess or handleStartFailure clears
     * it. The offline path also clears it, through callback.onError and reportError.
     */
    fun start(context: Context) {
        if (starting) return
        starting = true

        if (!NetworkUtils.isConnected()) {
            callback?.onError(context.getString(R.string.smart_game_network_error))
            return
        }

        Log.d(TAG, "start accelerate")
        serviceScope.launch {
            val service = getService()
            if (!checkAndInit()) {
                reportError()
                return@launch
            }

            // Each failed check reports an error and ends the coroutine, so starting is always
            // reset.
            val acceleratingState = service.queryAccelerateState(true)
            if (!acceleratingState.canAccelerate()) {
                reportError(acceleratingState.errMsg)
                return@launch
            }

            // fetchSupportGames returns the list size; a size of 0 ends the start with the
            // noSupportedGame message.
            val size = SupportGameManager.instance.fetchSupportGames()
            if (size > 0) {
                val pkgName = TopAppUtils.getTopPackageName(context)
                // The result arrives later through callback, which leads to handleStartSuccess or
                // handleStartFailure.
                service.accelerateGame(pkgName, true)
            } else {
                reportError(context.getString(R.string.noSupportedGame))
            }
        }
    }


    /**
     * The overlay is enabled and the first tick runs at once; a second call while delaying is
     * ignored.
     */
    fun startDelayed() {
        if (delaying) return

        delaying = true
        tickCount = 0

        getService().setOverlayEnabled(true)
        onDelayTick()
    }

    /**
     * The user-center status is reset only when autoAccelerate is true; the controller's onStop
     * passes false.
     */
    fun stop(autoAccelerate: Boolean = true) {
        if (!accelerating) return
        stopDelayed()

        registerTopPackageObserver(false)
        getService().stopAccelerate(autoAccelerate)
        accelerating = false
        if (autoAccelerate) AccelerateEnvironment.getUserCenterService().setAccelerateStatus(0)
        SmartPanelState.setAccelerateState(0)
        Log.d(TAG, "stop")
    }

    /**
     * Removing the runnable cancels only a pending tick; a fetch already in flight may still post
     * one, and the delaying check in onDelayTick stops it.
     */
    fun stopDelayed() {
        getService().setOverlayEnabled(false)

        handler.removeCallbacks(delayRunnable)
        delaying = false
        tickCount = 0
    }

    /**
     * Each handler calls registerAccelerateListener, so stateListener is added again after every
     * event.
     */
    private val stateListener: AccelerateEventListener = object : AccelerateEventListener {
        override fun onFinished() {
            registerAccelerateListener()
        }

        override fun onStarted() {
            ToastUtil.show(R.string.accelerateStarted)
            registerAccelerateListener()
        }

        override fun onMessage(errMsg: String) {
            ToastUtil.show(errMsg)
            registerAccelerateListener()
        }
    }

    fun isStarting(): Boolean {
        return starting
    }

    suspend fun getAccelerateState(): AccelerateState? {
        if (!NetworkUtils.isConnected()) return null

        val service = getService()
        if (!checkAndInit()) return null
        return service.queryAccelerateState(true)
    }

    fun isAccelerating() = accelerating

    fun getService(): AccelerateController {
        return service
    }

    private fun onDelayTick() {
        if (!delaying) return
        // Restart the delay polling after 110 ticks
        if (++tickCount > 110) {
            stopDelayed()
            startDelayed()
        } else {
            fetchAccelerateDelay()
        }
    }

    suspend fun getAccelWeekInfo() = if (checkAndInit()) {
        XunYouHelper.getAccWeekInfo()
    } else null

    /**
     * The fetch runs on IO and a null result is skipped. The next tick is posted 1000 ms after the
     * fetch finishes, so each period is one second plus the fetch time.
     */
    fun fetchAccelerateDelay() {
        serviceScope.launch {
            val delayInfo = withContext(Dispatchers.IO) {
                getService().getDelayInfo()
            }
            delayInfo?.let {
                AccelerateStateManager.instance.notifyDelayInfo(it)
            }

            handler.postDelayed(delayRunnable, 1000)
        }
    }

    /**
     * Initialization is skipped while the controller reports it is accelerating. Otherwise each
     * call initializes with the VPN and registers the receiver again.
     */
    suspend fun checkAndInit(): Boolean {
        if (service.isAccelerating()) return true

        val ret = service.initWithVpn(appContext)
        packageChangedReceiver.register(appContext)

        return ret
    }

    fun isTrialExpired() = service.getAccelerateState().isExpired()

    /**
     * 打开或关闭加速器
     */
    fun switchAccelerate(context: Context) {
        // Stops when accelerating, shows an offline toast when there is no network, and otherwise
        // decides inside a main-thread coroutine whether to start or to open GameSpaceActivity.
        if (instance.isAccelerating()) {
            instance.stop()
        } else {
            // 网络未连接
            if (!NetworkUtils.isConnected()) {
                if (SmartPanelState.isEnabled(context)) {
                    ToastUtil.show(R.string.smart_panel_network_error)
                } else {
                    ToastUtil.show(R.string.smart_game_network_error)
                }
                return
            }
            GlobalScope.launch(Dispatchers.Main) {
                if (instance.isStarting()) {
                    return@launch
                }

                // 未登录fallback
                if (!AccelerateEnvironment.getUserCenterService().isLoggedIn() || !isAgreementAccepted()) {
                    ARouter.getInstance().build("/gamemode/GameSpaceActivity")
                        .withAction("com.transsion.gamemode.SHOW_ACCELRATE")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation(context)
                    return@launch
                }
                if (canAccelerate()) {
                    // The listener is added before start so that its toasts report the outcome.
                    AccelerateStateManager.instance.addStartCallback(stateListener)
                    val applicationContext = context.applicationContext
                    instance.start(applicationContext)
                } else {
                    ARouter.getInstance().build("/gamemode/GameSpaceActivity")
                        .withAction("com.transsion.gamemode.SHOW_ACCELRATE")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation(context)
                }
            }
        }
    }

    /**
     * 检查是否可以打开加速器
     */
    suspend fun canAccelerate(): Boolean {
        // getAccelerateState returns null when offline or when initialization fails, and either
        // case gives false.
        val state = instance.getAccelerateState()
        return state?.canAccelerate() == true
    }

    companion object {
        private const val TAG = "AcceleratorManager"
        /**
         * The synchronized lazy creates the single instance once, even if threads access it at the
         * same time.
         */
        private val instanceHolder =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                Log.d(TAG, "instance")
                AcceleratorManager()
            }

        @JvmStatic
        val instance: AcceleratorManager by instanceHolder
    }
}
