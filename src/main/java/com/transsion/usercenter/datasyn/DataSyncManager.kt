/*
 * Process-wide singleton that runs DataSync calls on GlobalScope so callers don't wait.
 * getSyncData delivers its result to the callback on the main dispatcher and logs any exception
 * the callback throws instead of propagating it. syncData launches only when the game space flag
 * and the login check both pass.
 */
package com.transsion.usercenter.datasyn

import com.transsion.common.smartutils.util.LogUtils
import com.transsion.usercenter.login.UserLoginHelper
import com.transsion.usercenter_api.UserConfigCallback
import app.gamespace.GameSpaceFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DataSyncManager private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy yields one instance even when several threads touch it first at once.
         */
        val instance: DataSyncManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DataSyncManager() }
    }

    private val dataSync: DataSync by lazy { DataSync() }

    fun getSyncData(getSyncDataCallback: UserConfigCallback) {
        GlobalScope.launch {
            val result = dataSync.getSyncData()
            withContext(Dispatchers.Main) {
                runCatching { getSyncDataCallback.onConfigResult(result) }.onFailure {
                    LogUtils.log("data sync error")
                }
            }
        }
    }


    fun syncData(
        key: String,
        value: String,
        syncDataCallback: SyncDataCallback? = null
    ) {
        // Returning here means nothing is launched while the flag is off or no user is logged in.
        if (!GameSpaceFlags.userCenterSupport || !UserLoginHelper.get().isLoggedIn()) {
            return
        }
        GlobalScope.launch {
            // The key argument fills DataSync's dataName parameter and value fills its key
            // parameter.
            dataSync.syncData(key, value)
        }
    }

}
