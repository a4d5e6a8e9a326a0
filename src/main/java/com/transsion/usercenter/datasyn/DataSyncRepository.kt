/*
 * Reads and writes lists of ConfigInfoBean through the ConfigApi Retrofit service. Each call turns
 * the callback-style service method into a suspending call with
 * suspendCoroutineUninterceptedOrReturn, and safeApiCall wraps the outcome in a Result.
 */
package com.transsion.usercenter.datasyn

import com.transsion.common.network.RetrofitClient
import com.transsion.common.network.toJsonRequestBody
import com.transsion.common.network.safeApiCall
import com.transsion.usercenter_api.bean.ConfigInfoBean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DataSyncRepository {

    /**
     * Built on first use, so the Retrofit service is only created once a sync call actually runs.
     */
    private val mService by lazy {
        RetrofitClient.createService(ConfigApi::class.java) as ConfigApi
    }

    suspend fun getSyncData(
        appId: String,
        configKey: String
    ): Result<List<ConfigInfoBean>?> {
        return safeApiCall(
            { suspendCoroutineUninterceptedOrReturn { mService.listConfigs(appId, configKey, it) } },
            false
        )
    }


    suspend fun saveSyncData(
        data: List<ConfigInfoBean>
    ): Result<Any?> {
        // The whole list is serialized into one JSON body before the request starts.
        val requestBody = data.toJsonRequestBody()
        return safeApiCall(
            { suspendCoroutineUninterceptedOrReturn { mService.saveConfig(requestBody, it) } },
            false
        )
    }


}
