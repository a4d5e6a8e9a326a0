/*
 * Wraps VpnSdk game acceleration behind the AccelerateController interface. initWithVpn must
 * succeed first: it initializes the SDK, registers the VPN flag callback and sets the initialized
 * flag, which gates both queryAccelerateState and startAccelerateService. queryAccelerateState
 * fetches the user's VIP state into one shared accelerateState object, and accelerateGame consults
 * that object before starting acceleration. accelerateGame switches the VPN between games and
 * hands off to startAccelerateService, which either launches a permission activity or calls
 * openVpn directly. openVpn and onVpnStateChanged report results through the AccelerateCallback
 * installed by setCallback.
 */
package com.transsion.gameaccelerator.xunyou

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.util.Log

import app.accel.Span
import app.accel.FlagCallback
import app.accel.LoginCallback
import com.transsion.common.smartutils.util.ToastUtil

import com.subao.common.intf.UserInfo
import com.transsion.gameaccelerator.AccelerateController
import com.transsion.gameaccelerator.AccelerateEnvironment
import com.transsion.gameaccelerator.DelayInfo
import com.transsion.gameaccelerator.AccelerateStateManager
import com.transsion.gameaccelerator.R
import com.transsion.gameaccelerator_api.AccelerateState
import vpn.VpnSdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 迅游加速器
 *
 */
class XunYouAccelerator : AccelerateController {

    companion object {

        /**
         * Only result codes 1006, 1008 and 1009 count as login errors; queryAccelerateState and
         * handle both rely on this check.
         */
        fun isLoginError(resultCode: Int): Boolean {
            return resultCode == 1008 || resultCode == 1006
                    || resultCode == 1009
        }

        /**
         * Any code outside the login-error set is ignored silently; initWithVpn calls this
         * whenever SDK init returns a non-zero code.
         */
        fun handle(resultCode: Int) {
            if (isLoginError(resultCode)) {
                ToastUtil.show(
                    AccelerateEnvironment.getContext().getString(
                        R.string.loginFailedToast,
                        AccelerateEnvironment.getContext().resources.getString(R.string.loginFailedToastArg)
                    )
                )
            }
        }
    }

    /**
     * Only set to true in initWithVpn's success branch. isAccelerating returns this flag as well.
     */
    private var initialized: Boolean = false

    /**
     * Tracks whether setOverlayEnabled started delay collection; getDelayInfo returns null while
     * it is false.
     */
    private var collectingDelayInfo = false

    /**
     * True while a VpnSdk.queryUserState request is in flight, so later callers join
     * pendingLoginCallbacks instead of sending a second request.
     */
    private var queryingUserState = false

    /**
     * Holds the time of the last query that ended without a login error; it is reset to zero after
     * a login error, so the next query is not throttled.
     */
    private var lastQueryTime = 0L

    // 加速状态
    private var accelerateState = AccelerateState()

    // 当前加速的游戏
    private var currentGamePackage: String = ""

    /**
     * Serializes accelerateGame calls, so one call's stop, wait and restart sequence cannot
     * interleave with another call's.
     */
    private val mutex = Mutex()

    private var callback: AccelerateCallback? = null

    /**
     * Registered with VpnSdk only after a successful init.
     */
    private var vpnFlagCallback = FlagCallback { connect ->
        onVpnStateChanged(connect)
    }

    /**
     * Because this is a set, adding the same callback instance twice still runs it only once.
     */
    private val pendingLoginCallbacks: MutableSet<LoginCallback> = mutableSetOf()

    override fun getDelayInfo(): DelayInfo? {
        if (!collectingDelayInfo) {
            return null
        }
        // Requests a single span, and only the first entry's start and end are copied into the
        // DelayInfo.
        val delaySpans: List<Span> = VpnSdk.getDelaySpans(1)
        return if (delaySpans.isEmpty()) {
            null
        } else DelayInfo(
            delaySpans[0].start,
            delaySpans[0].end
        )
    }

    override fun getAccelerateState(): AccelerateState {
        return accelerateState
    }

    /**
     * For example, with the VPN running for game A, a call for B stops the VPN, waits, starts
     * acceleration for B and records B as current. A repeated call for A returns early. An
     * unsupported package skips all VPN work and only reports success when needNotify is set.
     */
    override suspend fun accelerateGame(packageName: String, needNotify: Boolean) {
        mutex.withLock {
            Log.d("GameAccelerator", "++ accelerateGame: currentAccGame: $currentGamePackage, packageName: $packageName")
            withContext(Dispatchers.IO) {
                // 不是支持加速的游戏，通知外部继续逻辑
                val gameInformation = SupportGameManager.instance.findGameInformation(packageName)
                if (gameInformation == null) {
                    if (needNotify) {
                        callback?.onSuccess()
                    }
                    return@withContext
                }

                val pkgName: String = packageName

                // Returns without invoking any callback.
                if (!accelerateState.canAccelerate()) { // 加速不可用
                    return@withContext
                }

                // 初始化当前加速游戏
                if (currentGamePackage.isEmpty()) {
                    currentGamePackage = pkgName
                }

                // vpn已启动
                if (VpnSdk.isVpnRunning()) {
                    // 游戏没有变，不做处理，继续逻辑
                    if (currentGamePackage == pkgName) {
                        return@withContext
                    }
                    Log.d("GameAccelerator", "closeVPN currentAccGame: $currentGamePackage, packageName: $pkgName")
                    // 游戏有变化：停止vpn，稍后重新启动
                    VpnSdk.stopVpn()
                    // Waits 2000 ms after stopping the VPN before starting acceleration for the
                    // new game.
                    delay(2000)
                }
                Log.d("GameAccelerator", "start accelerateGame: $pkgName")
                VpnSdk.startAccelerate(gameInformation)

                // 启动加速，必要时申请VPN权限
                startAccelerateService(AccelerateEnvironment.getContext())
                // Recorded even when startAccelerateService returned early, for example because
                // init had not succeeded.
                currentGamePackage = pkgName
            }
            Log.d("GameAccelerator", "-- accelerateGame: $packageName")
        }
    }

    override suspend fun queryAccelerateState(forceRefresh: Boolean): AccelerateState {
        if (!initialized) {
            Log.d("GameAccelerator", "please init first")
            return accelerateState
        }
        Log.d("GameAccelerator", "queryAccelerateState ++")
        // 未在加速时60秒内不重复查询；VPN运行中直接返回当前状态
        if (!AccelerateStateManager.instance.isAccelerating && System.currentTimeMillis() - lastQueryTime < 60 * 1000 || VpnSdk.isVpnRunning()) {
            Log.d("GameAccelerator", "queryAccelerateState --")
            return accelerateState
        }

        // Bridges the SDK callback into a flow: first() suspends until trySend delivers a value,
        // and close() ends the flow so awaitClose returns.
        val stateFlow = callbackFlow {
            val info = AccelerateEnvironment.getUserInfo()
            queryXunyouUserState(info, { _, _, errorCode, userState, vipExpireTime ->
                Log.d("GameAccelerator", "queryXunyouUserState userInfo: $info, errorCode: $errorCode, userState: $userState, vipExpireTime: $vipExpireTime")
                val errorMsg = when {
                    isLoginError(errorCode) -> {
                        lastQueryTime = 0L
                        AccelerateEnvironment.getContext().getString(R.string.loginFailed)
                    }
                    else -> {
                        if (AccelerateStateManager.instance.isAccelerating) {
                            AccelerateStateManager.instance.isAccelerating = false
                        }
                        lastQueryTime = System.currentTimeMillis()
                        ""
                    }
                }
                // Mutates the shared accelerateState in place, so callers of getAccelerateState
                // see the refreshed values too.
                accelerateState.reset(userState, vipExpireTime!!, errorMsg)
                if (accelerateState.isExpired) {
                    accelerateState.errMsg = AccelerateEnvironment.getContext().getString(R.string.vipExpired)
                }
                trySend(accelerateState)
                close()
            }, forceRefresh)

            awaitClose()
        }
        return stateFlow.first()
    }

    override suspend fun initWithVpn(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val deviceId = AccelerateEnvironment.deviceId
        // The India-area check decides which region code the SDK receives.
        val underIndia: Boolean = XunYouHelper.isIndiaArea(deviceId)
        val initFlow = callbackFlow {
            val sessionName = context.getString(R.string.sessionName)
            Log.d("GameAccelerator", "sessionName: $sessionName")
            VpnSdk.setSessionName(sessionName)
            VpnSdk.setRegionCode(AccelerateEnvironment.getRegionCode(underIndia))

            VpnSdk.init(
                context,
                "YOUR_APP_ID",
                true, null, null) { resultCode ->
                Log.d("GameAccelerator", "initWithVPN resultCode: $resultCode")
                if (resultCode == 0) { // 加速器初始化成功
                    VpnSdk.setVpnFlagCallback(vpnFlagCallback)
                    VpnSdk.setVpnEnabled(true)
                    // This is the only place initialized is set, and it happens only after a zero
                    // result code.
                    this@XunYouAccelerator.initialized = true
                } else {
                    handle(resultCode)
                }

                // Sends the current flag, so a failed init reports false unless an earlier init
                // had already succeeded.
                trySend(initialized)
                close()
            }

            awaitClose()
        }
        return initFlow.first()
    }

    override fun setCallback(callback: AccelerateCallback?) {
        this.callback = callback
    }

    override fun isAccelerating(): Boolean {
        return initialized
    }

    override fun setOverlayEnabled(enable: Boolean) {
        // Skips the call when already in the requested state, so the SDK is not started or stopped
        // twice.
        if (enable == collectingDelayInfo) {
            return
        }
        Log.d("GameAccelerator", "toggleCollectDelayInfo start: $enable")
        if (enable) {
            VpnSdk.startDelayCollect(
                AccelerateEnvironment.getDefaultCountry(), Int.MAX_VALUE
            )
        } else {
            VpnSdk.stopDelayCollect()
        }
        collectingDelayInfo = enable
    }

    /**
     * With switchOnly set, it stops the VPN and clears the current game, so the next
     * accelerateGame treats any package as new. Without it, only the overlay is disabled.
     */
    override fun stopAccelerate(switchOnly: Boolean) {
        Log.d("GameAccelerator", "stopAccelerate fromUser: $switchOnly")
        setOverlayEnabled(false)
        if (switchOnly) {
            VpnSdk.stopVpn()
            currentGamePackage = ""
        }
    }

    /**
     * On success it continues to openVpn. On refusal it reports an error and starts nothing.
     */
    override fun onVpnPrepared(success: Boolean) {
        Log.d("GameAccelerator", "onVpnPrepared success: $success")
        if (!success) {
            callback?.onError("refuse open vpn")
            return
        }
        openVpn()
    }

    /**
     * Coalesces concurrent user-state queries: the first caller issues the SDK request, and every
     * callback added before the result arrives receives that same result.
     */
    private fun queryXunyouUserState(
        info: UserInfo?,
        callback: LoginCallback,
        forceRefresh: Boolean
    ) {
        Log.d("GameAccelerator", "queryXunyouUserState queryingUserState: $queryingUserState")
        pendingLoginCallbacks.add(callback)
        if (queryingUserState) {
            // 查询进行中，等待结果统一回调
            return
        }
        queryingUserState = true

        VpnSdk.queryUserState(info, 0L, { userInfo, any, errorCode, userState, vipExpireTime ->
            Log.d("GameAccelerator", "queryXunyouUserState userState: $userState, callbacks size: ${pendingLoginCallbacks.size}")
            for (callback in pendingLoginCallbacks) {
                callback.onLogin(userInfo, any, errorCode, userState, vipExpireTime)
            }
            pendingLoginCallbacks.clear()
            // Cleared only after all pending callbacks have run, so a query issued from inside a
            // callback starts a fresh request.
            queryingUserState = false
            Log.d("GameAccelerator", "queryXunyouUserState -- queryingUserState: false")
        }, null, forceRefresh)
    }

    /**
     * VpnService.prepare returns null once the user has already granted VPN consent. A non-null
     * Intent means consent is still needed, so the permission activity is started instead of the
     * VPN.
     */
    fun startAccelerateService(context: Context) {
        // 加速器未初始化或当前不可加速，直接返回
        if (!initialized || !accelerateState.canAccelerate()) {
            Log.d("GameAccelerator", "please init first")
            return
        }
        val vpnPrepared: Intent? = VpnService.prepare(context)
        if (vpnPrepared != null) {// 申请 vpn启动
            VpnConnectActivity.start(context)
        } else {
            openVpn()
        }
    }

    /**
     * Returns without any callback if the VPN is already running. A zero return from startVpn
     * reports success; any other value reports an error with an empty message.
     */
    fun openVpn() {
        if (VpnSdk.isVpnRunning()) {
            return
        }
        val ret: Int = VpnSdk.startVpn()
        Log.d("GameAccelerator", "openVPN ret: $ret")
        if (ret == 0) {
            callback?.onSuccess()
        } else {
            callback?.onError("")
        }
    }

    private fun onVpnStateChanged(connect: Boolean) {
        Log.d("GameAccelerator", "VPNStateListener connect: $connect")
        // Only disconnections are forwarded; a connect event is just logged.
        if (!connect) {
            callback?.onStop()
        }
    }

}
