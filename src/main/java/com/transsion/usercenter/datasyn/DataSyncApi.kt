/*
 * A sync target contract with suspending calls and default bodies.
 */
package com.transsion.usercenter.datasyn

import com.transsion.usercenter_api.bean.ConfigInfoBean

/**
 * A place the user's settings are synced to (the cloud, the local copy, or both). A target
 * overrides syncData or updateConfig; each defaults to the other.
 */
interface DataSyncApi {

    /**
     * A null id is passed on as the group "".
     */
    suspend fun syncData(key: String, value: String, id: String? = null): DataSyncStatus? =
        updateConfig(key, value, id ?: "")

    /**
     * A null status from syncData counts as FAILURE.
     */
    suspend fun updateConfig(key: String, value: String, group: String): DataSyncStatus =
        syncData(key, value, group) ?: DataSyncStatus.FAILURE

    /**
     * By default a target reports no config list (null).
     */
    suspend fun getConfigInfos(): List<ConfigInfoBean>? = null
}
