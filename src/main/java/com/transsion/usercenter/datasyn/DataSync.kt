/*
 * Syncs one value to a named data set through ServiceIDataSync, falling back to ConfigDataSync
 * only when that reports FAILURE, and merges both sources on read. The three helpers are created
 * lazily on first use, and TimeDataHandle receives this instance.
 */
package com.transsion.usercenter.datasyn

import com.transsion.usercenter_api.bean.ConfigInfoBean

class DataSync internal constructor() : DataSyncApi {

    private val serviceIDataSync: ServiceIDataSync by lazy { ServiceIDataSync() }
    private val locationDataSync: ConfigDataSync by lazy { ConfigDataSync() }

    private val dataHandle: TimeDataHandle by lazy { TimeDataHandle(this) }

    override suspend fun syncData(
        dataName: String,
        key: String,
        replaceType: String?
    ): DataSyncStatus? {
        val keyValue = dataHandle.packValue(key)
        val resultCode = serviceIDataSync.syncData(dataName, keyValue)
        // The service status is returned even after the fallback, so callers still see FAILURE and
        // the local result is dropped.
        if (resultCode == DataSyncStatus.FAILURE) {
            locationDataSync.syncData(dataName, keyValue)
        }
        return resultCode
    }

    internal suspend fun getSyncData(): List<ConfigInfoBean>? {
        val serviceInfos = serviceIDataSync.getSyncData()
        val localInfos = locationDataSync.getConfigInfos()
        // If either source gives null, the result is null rather than a partial merge.
        if (serviceInfos == null || localInfos == null) return null
        return dataHandle.dataConvert(serviceInfos, localInfos)
    }

}
