/*
 * Implements DataSyncApi on top of a lazily created DataSyncRepository. A single key/value pair is
 * saved as a one-element list, and the save Result is mapped to a DataSyncStatus.
 */
package com.transsion.usercenter.datasyn

import com.transsion.usercenter_api.bean.ConfigInfoBean

class ServiceIDataSync : DataSyncApi {
    private val repository: DataSyncRepository by lazy {
        DataSyncRepository()
    }

    override suspend fun syncData(
        configKey: String,
        configValue: String,
        configId: String?,
    ): DataSyncStatus = DataSyncStatus.SUCCESS.takeIf {
        // The second bean field is always "1". A successful Result gives SUCCESS; a failed one
        // gives FAILURE rather than an exception.
        syncData(listOf(ConfigInfoBean(configId, "1", configKey, configValue))).isSuccess
    } ?: DataSyncStatus.FAILURE

    suspend fun getSyncData(): List<ConfigInfoBean>? {
        // A failed request returns null, the same as a null list from the server.
        return repository.getSyncData("", "").getOrNull()
    }

    private suspend fun syncData(data: List<ConfigInfoBean>): Result<Any?> {
        return repository.saveSyncData(data)
    }

}
