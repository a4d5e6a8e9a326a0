/*
 * Holds the game-space acceleration screen state: login status, trial offers, deferred accelerate
 * requests and the LiveData signals the UI observes. Acceleration start/stop events and a
 * successful login all run updateAccState. When logged in, updateAccState takes a mutex, reads the
 * accelerator state, registers newly installed supported games over IPC, loads trial offers and
 * sets the hot dot. It then starts any deferred acceleration and marks data as ready.
 * fetchUserConfig applies server-side settings, and an accelerate switch value of "1" is deferred
 * in pendingAccelerate until the data is ready and the agreement is accepted.
 */
package com.transsion.gamespace.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.common.smartutils.util.SingleLiveData
import com.transsion.common.smartutils.util.ToastUtil
import com.transsion.common.smartutils.util.LogUtils
import com.transsion.common.smartutils.util.SpUtils
import com.transsion.gameaccelerator.AccelerateStateManager
import com.transsion.gameaccelerator.AccelerateUtils
import com.transsion.gameaccelerator.AcceleratorManager
import com.transsion.gameaccelerator.AccelerateListener
import com.transsion.gameaccelerator.api.AccelerateApi
import com.transsion.gameaccelerator.api.FreeProduct
import com.transsion.gameaccelerator.db.DelayRepository
import com.transsion.gameaccelerator.db.GameDelayInfo
import com.transsion.gameaccelerator.ui.TrialProduct
import com.transsion.gameaccelerator.xunyou.SupportGameManager
import com.transsion.gameaccelerator.xunyou.TwiceTrialResult
import com.transsion.gameaccelerator_api.AccelerateState
import com.transsion.usercenter_api.IUserCenterService
import com.transsion.usercenter_api.bean.ConfigInfoBean
import app.gamespace.GameSpaceFlags
import delayinfo.DelayItem
import app.callback.LoginCallback
import com.transsion.usercenter_api.LoginInterceptor
import com.transsion.usercenter_api.UserConfigCallback
import smartpanel.SmartPanelState
import app.resources.StringIds
import com.alibaba.android.arouter.launcher.ARouter as Router
import ipc.tunnel.IPCTunnelManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class GameSpaceViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Trial offer fields are filled by fetchTrail and cleared by resetTrialState;
     * getAccelerateUiState chooses among them.
     */
    var freeProduct: FreeProduct? = null
    var extraDays = 0
    var twiceTrialResult: TwiceTrialResult? = null

    /**
     * The last state read by updateAccState; shouldShowTgpaTip depends on it and treats null as no
     * tip.
     */
    var accelerateState: AccelerateState? = null
    /**
     * Set when a "1" switch value cannot start yet; cleared just before starting in updateAccState
     * or onAgreementAccepted.
     */
    var pendingAccelerate = false
    /**
     * Set by updateNeedAccDialog and cleared on login failure; if still true when updateAccState
     * finishes, resetLiveData is posted once.
     */
    var needAccDialog = false

    val hotDotLiveData = MutableLiveData<Boolean>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val configLoadedLiveData = MutableLiveData(false)
    val loginRequiredLiveData = SingleLiveData(false)
    val switchLiveData = MutableLiveData<Boolean?>()

    val resetLiveData = SingleLiveData(false)
    /**
     * Posted true by updateAccState only while its current value is still false.
     */
    val accStateLiveData = SingleLiveData(false)

    /**
     * Serialises updateAccState coroutines, so reading state, fetching trials and updating flags
     * from concurrent refreshes do not interleave.
     */
    private val stateMutex = Mutex()
    /**
     * Becomes true at the end of a logged-in updateAccState run and false in onLogout; it gates
     * handleSwitchValue, openAccelerate and updateNeedAccDialog.
     */
    private var dataInitCompleted = false
    private var accHintShown = false
    /**
     * The first blocked openAccelerate call sets this, and later blocked calls show the loading
     * toast instead.
     */
    private var accDialogPending = false

    /**
     * Every acceleration start or stop reruns the whole updateAccState refresh.
     */
    private val accStateListener = object : AccelerateListener {
        override fun onAccelerationStart() = updateAccState()
        override fun onAccelerationStop() = updateAccState()
    }

    /**游戏延迟数据*/
    val gameDelayLiveData: LiveData<List<GameDelayInfo>> by lazy { DelayRepository.getDelayLiveData() }

    val usercenterService by lazy { Router.getInstance().navigation(IUserCenterService::class.java) as IUserCenterService }

    init {
        // Registered for the ViewModel's lifetime and removed in onCleared.
        AccelerateStateManager.instance.addPurchaseCallback(accStateListener)
    }

    fun hasFreeProduct(): Boolean {
        return freeProduct?.isValid() ?: false
    }

    fun isLogined(): Boolean {
        return usercenterService.isLoggedIn()
    }

    fun hasTwiceTrial(): Boolean {
        return twiceTrialResult?.isValid ?: false
    }

    fun isLogining(): Boolean {
        return usercenterService.isLogining()
    }

    /**
     * If already logged in, the interceptor gets success at once; if a login is in progress, the
     * call returns without notifying it. Otherwise, a successful login loads config, marks
     * acceleration on, refreshes state and updates the smart panel.
     */
    fun login(context: Context, loginInterceptor: LoginInterceptor) {
        if (isLogined()) {
            loginInterceptor.onLoginResult(true)
            return
        } else if (isLogining()) {
            LogUtils.logWithTag(TAG, "login isLogining")
            return
        }
        usercenterService.setLoginInterceptor(loginInterceptor)
        usercenterService.login(context, object : LoginCallback {
            override fun onSuccess() {
                fetchUserConfig()
                AccelerateStateManager.instance.isAccelerating = true
                updateAccState()
                SmartPanelState.setAccelerate(getApplication<Application>(), true)
            }

            override fun onFailure(code: Int) {
                // Clearing this stops a later refresh from posting the deferred dialog after a
                // failed login.
                needAccDialog = false
            }
        })
    }

    fun shouldShowTgpaTip(): Boolean {
        // Milliseconds since recordTgpaTipTime last ran; with no stored time the default 0 makes
        // this the full current epoch time, so the week check passes.
        val timestamp = (System.currentTimeMillis() - SpUtils.getInstance().getLong("last_show_tgpa_time", 0L))
        // 604,800,000 ms, which still fits in Int before widening to Long.
        val oneWeek: Long = 7 * 24 * 60 * 60 * 1000
        // Example: last shown 3 days ago gives 259,200,000 < 604,800,000, so false; after 8 days
        // the result depends on accelerateState.
        return if (timestamp < oneWeek) {
            false
        } else {
            accelerateState?.isNewUserOrExpired() == true
        }
    }

    /**
     * Also marks data as not initialised, so switch values arriving before the next refresh are
     * deferred.
     */
    fun onLogout() {
        Log.d(TAG, "onLogout");
        SupportGameManager.instance.clear()
        resetTrialState()
        refreshLiveData.postValue(true)
        AcceleratorManager.instance.stop()
        dataInitCompleted = false
    }

    fun handleSwitchValue(new_value: String?) {
        // Only "1" acts; any other value, including null, changes nothing and does not stop
        // acceleration.
        if (TextUtils.equals(new_value, "1")) {
            if (isAccelerateAvailable(getApplication<Application>())) {
                // Deferred requests are started later by updateAccState or onAgreementAccepted.
                if (!dataInitCompleted || !isAgreementAgreed()) {
                    pendingAccelerate = true
                } else AcceleratorManager.instance.start(getApplication<Application>())
            }
        }
    }

    fun getSupportPackages(): Set<String>? {
        return IPCTunnelManager.getInstance().getGameListPackages()
    }


    fun resetTrialState() {
        freeProduct = null
        extraDays = 0
        twiceTrialResult = null
    }

    /**
     * Starts a deferred request without checking dataInitCompleted, then stores the agreement flag
     * read by isAgreementAgreed.
     */
    fun onAgreementAccepted() {
        if (pendingAccelerate) {
            pendingAccelerate = false
            AcceleratorManager.instance.start(getApplication<Application>())
        }
        SpUtils.getInstance().putBoolean("agree_agreement", true)
    }

    fun recordTgpaTipTime() {
        SpUtils.getInstance().putLong("last_show_tgpa_time", System.currentTimeMillis())
    }

   var showAccHotDot = false
        private set

    /**
     * The no-argument call in updateAccState's logged-out path shows the dot; the value goes to
     * the field, hotDotLiveData and the smart panel.
     */
    fun setShowAccHotDot(show: Boolean = true) {
        LogUtils.log("showAccHotDot$show")
        showAccHotDot = show
        hotDotLiveData.postValue(show)
        SmartPanelState.setHotDot(getApplication<Application>(), show)
    }

    /**
     * Returns null for a null or empty map. Otherwise it orders entries by descending
     * getSortWeight and keeps that order in a LinkedHashMap of key to getDelay. Example: weights
     * a=1, b=5 yield b then a. The sort is stable, so equal weights keep the input order. Empty
     * keys are dropped.
     */
    fun sortMapByInfo(delayMap: Map<String, DelayItem>?): MutableMap<String, Any?>? {
        if (delayMap.isNullOrEmpty()) return null
        val sortedMap = LinkedHashMap<String, Any?>()
        val entryList = ArrayList(delayMap.entries)
        entryList.sortWith { o1, o2 ->
            o2.value.getSortWeight().compareTo(o1.value.getSortWeight())
        }
        for ((key, info) in entryList) {
            if (key.isEmpty()) continue
            sortedMap[key] = info.getDelay()
        }
        return sortedMap
    }

    /**
     * Runs only when user-center support is on and the user is logged in. Unknown keys are
     * ignored, and configLoadedLiveData is posted only after a non-null list has been processed.
     */
    fun fetchUserConfig() {
        if (GameSpaceFlags.userCenterSupport && isLogined()) {
            usercenterService.queryUserConfig(object : UserConfigCallback {
                override fun onConfigResult(list: MutableList<ConfigInfoBean>?) {
                    if (list == null) return
                    for (confInfo in list) {
                        val new_value = confInfo.configValue
                        // Skipping null or empty values is what keeps the !! calls below from
                        // failing.
                        if (TextUtils.isEmpty(new_value)) continue
                        when (confInfo.configKey) {
                            "game_space_health" -> {
                                usercenterService.setHealth(
                                    getApplication<Application>(),
                                    new_value!!
                                )
                            }

                            "transsion_game_mode_refuse_call" -> {
                                usercenterService.setRefuseCall(
                                    getApplication<Application>(),
                                    new_value!!
                                )
                            }

                            "transsion_game_mode_not_interrupt" -> {
                                usercenterService.setNotInterrupt(
                                    getApplication<Application>(),
                                    new_value!!
                                )
                            }

                            "game_4d_vibration" -> {
                                usercenterService.setVibration4d(
                                    getApplication<Application>(),
                                    new_value!!
                                )
                            }

                            "game_space_resurrection_status" -> {
                                usercenterService.setResurrectionStatus(
                                    getApplication<Application>(),
                                    new_value!!
                                )
                            }

                            "transsion_game_changer_type" -> {
                                usercenterService.setChangerType(
                                    getApplication<Application>(),
                                    new_value!!
                                )
                            }

                            "transsion_game_picture_optimization" -> {
                                usercenterService.setPictureOptimization(
                                    getApplication<Application>(),
                                    new_value!!
                                )
                            }

                            "game_space_pace" -> {
                                usercenterService.setPace(getApplication<Application>(), new_value!!)
                            }

                            "pqe_mode_values" -> {
                                usercenterService.setPqeMode(getApplication<Application>(), new_value!!)
                            }

                            "game_mode_game_accelerate" -> {
                                // Passed through handleSwitchValue, so acceleration may be
                                // deferred instead of started here.
                                handleSwitchValue(
                                    new_value
                                )
                            }
                        }
                    }
                    configLoadedLiveData.postValue(true)
                }
            })
        }
    }

    fun updateAccState() {
        Log.d(TAG, "updateAccState");
        // The logged-out path resets state, shows the hot dot and requests login without launching
        // a coroutine.
        if (!isLogined()) {
            Log.d(TAG, "hasLogin false");
            onLogout()
            setShowAccHotDot()
            loginRequiredLiveData.postValue(true)
            return
        }
        viewModelScope.launch {
            stateMutex.withLock {
                // Order matters here: the state is read, supported games are synced on IO, a
                // refresh is posted, then the state is stored and trials are fetched from it.
                val state = AcceleratorManager.instance.getAccelerateState()
                checkInsertSupportGames(getApplication<Application>())
                refreshLiveData.postValue(true)
                accelerateState = state
                fetchTrail(state)
                if (accStateLiveData.value == false) accStateLiveData.postValue(true)
                // A switch value of "1" that arrived before data was ready is started here, once,
                // if the agreement is accepted (otherwise onAgreementAccepted starts it), and the
                // flag is cleared first so a later refresh does not start it again.
                if (pendingAccelerate && isAgreementAgreed()) {
                    pendingAccelerate = false
                    AcceleratorManager.instance.start(getApplication<Application>())
                }
                // Set after the pending check, so handleSwitchValue starts acceleration directly
                // only after the first complete run.
                dataInitCompleted = true
                if (needAccDialog) {
                    needAccDialog = false
                    resetLiveData.postValue(true)
                }
            }
        }
    }

    fun notifyRefresh() {
        refreshLiveData.postValue(true)
    }

    fun postSwitchState(state: Boolean) {
        switchLiveData.postValue(state)
    }

    fun syncHotDotState() {
        SmartPanelState.setAccelerate(getApplication<Application>(), isLogined())
    }

    fun isAccelerateAvailable(context: Context): Boolean {
        return AccelerateUtils.isCountrySupported(context)
    }


    /**
     * On the IO dispatcher, each installed supported game missing from the IPC game list gets a
     * setting saved with an empty value and true; if the list is null, every installed game is
     * saved.
     */
    private suspend fun checkInsertSupportGames(context: Context) {
        withContext(Dispatchers.IO) {
            val setOld = getSupportPackages()
            val manager = SupportGameManager.instance
            manager.loadSupportGames()
            val installedGames = manager.getInstalledGames()
            for (gameInfo in installedGames) {
                val new_package = gameInfo.packageName
                if (setOld?.contains(new_package) == true) continue
                IPCTunnelManager.getInstance().saveGameSetting(new_package, "", true)
            }
        }
    }

    /** 未登录或数据未加载完成时，加载完成后需要弹出加速弹窗 */
    fun updateNeedAccDialog() {
        // The dialog is needed when the user is logged out or data is not yet loaded.
        needAccDialog = !isLogined() || !dataInitCompleted
    }

    fun clearDelayData() {
        viewModelScope.launch {
            DelayRepository.clearAll()
        }
    }


    /**
     * Returns false and triggers a refresh while data is not ready and the dialog is needed.
     * Example: two taps before loading give false both times, with the toast only on the second.
     * Otherwise it returns true.
     */
    fun openAccelerate(): Boolean {
        if (!dataInitCompleted && needAccDialog) {
            LogUtils.logWithTag(
                GameSpaceViewModel.TAG,
                "openAccelerate needShowAccDialogWhenDataInitCompleted:$dataInitCompleted"
            )
            if (accDialogPending) ToastUtil.show(StringIds.accelerate_loading_hint)
            else accDialogPending = true
            updateAccState()
            return false
        }
        return true
    }

    var dataInitCompleted2 = false


    /**
     * A null state leaves the previous trial values untouched. Otherwise they are reset, and a
     * failed free-product request leaves freeProduct null.
     */
    private suspend fun fetchTrail(state: AccelerateState?) {
        if (state == null) return
        resetTrialState()
        val result: Result<FreeProduct> = AccelerateApi.getFreeProduct()
        if (result.isSuccess) freeProduct = result.getOrNull()
        if (state.isNewUser()) { //新用户
            extraDays = AcceleratorManager.instance.queryTrialDays()
            freeProduct?.let {
                // Mutates the fetched product in place, e.g. 3 days plus 2 extra becomes 5.
                if (extraDays > 0) it.accelerationDays = it.accelerationDays + extraDays
            }
            setShowAccHotDot(hasFreeProduct() || extraDays > 0)
        } else { //老用户
            // Existing users get the twice-trial offer when allowed; otherwise the hot dot follows
            // the free product alone.
            if (state.canTwiceTrial()) { //二次试用
                twiceTrialResult = AcceleratorManager.instance.queryTwiceTrial()
                setShowAccHotDot(twiceTrialResult?.isValid == true)
            } else {
                setShowAccHotDot(hasFreeProduct())
            }
        }
    }

    companion object {
        private const val TAG = "GameSpaceViewModel"
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener added in init.
        AccelerateStateManager.instance.removePurchaseCallback(accStateListener)
    }

    /**
     * Priority is free product (kind 1), then extra days (2), then twice trial (3). Extra days
     * reach kind 2 only when no valid free product exists, since they were already added into it.
     */
    fun getAccelerateUiState(): TrialProduct? {
        return if (hasFreeProduct()) TrialProduct(1, freeProduct)
        else if (hasExtraDays()) TrialProduct(2, null, extraDays)
        else if (hasTwiceTrial()) TrialProduct(3, null, 0, twiceTrialResult)
        else null
    }

    fun hasExtraDays() = extraDays > 0

    /**
     * Defaults to false until onAgreementAccepted stores true.
     */
    fun isAgreementAgreed() = SpUtils.getInstance().getBoolean("agree_agreement", false)

}
