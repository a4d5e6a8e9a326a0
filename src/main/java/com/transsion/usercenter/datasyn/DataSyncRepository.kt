package com.transsion.usercenter.datasyn

import com.transsion.common.network.RetrofitClient
import com.transsion.common.network.createRequestBody
import com.transsion.common.network.safeApiCall
import com.transsion.usercenter_api.bean.ConfigInfoBean

/**
 * Thin wrapper over ConfigApi; both calls go through safeApiCall so failures come back as a Result
 * rather than a thrown exception.
 */
class DataSyncRepository {

    private val mService by lazy {
        RetrofitClient.create(ConfigApi::class.java)
    }

    suspend fun getSyncData(
        appId: String,
        configKey: String
    ): Result<List<ConfigInfoBean>> {
        return safeApiCall(
            { mService.listConfigs(appId, configKey) },
            false
        )
    }


    /**
     * The whole list is serialised into one request body and saved in a single call.
     */
    suspend fun saveSyncData(
        data: List<ConfigInfoBean>
    ): Result<Any> {
        val requestBody = createRequestBody(data)
        return safeApiCall(
            { mService.saveConfig(requestBody) },
            false
        )
    }


}
