/*
 * Keeps a per-user list of key/value config entries in shared preferences, stored under a key
 * built from the current user id in UserLoginHelper. Both public calls first run loadConfigs,
 * which rereads the list only when none is held or the user id has changed. updateConfig then
 * changes that list in memory and writes the whole list back.
 */
package com.transsion.usercenter.datasyn

import android.text.TextUtils
import com.transsion.common.smartutils.util.ContextUtils
import com.transsion.common.smartutils.util.SharedPrefsUtils
import com.transsion.usercenter.login.UserLoginHelper
import com.transsion.usercenter_api.bean.ConfigInfoBean

class ConfigDataSync : DataSyncApi {

    private var configInfos: MutableList<ConfigInfoBean>? = null

    /**
     * Preference key the held list was read from; compared on every load to detect a user switch.
     */
    private var loadedKey: String? = null

    override suspend fun updateConfig(key: String, value: String, group: String): DataSyncStatus {
        loadConfigs()
        // Only the first entry with a matching key is changed and saved. A key with no match falls
        // through to an append, so repeated calls never create duplicates.
        configInfos!!.forEach {
            if (TextUtils.equals(key, it.configKey)) {
                it.configValue = value
                saveConfigs()
                return DataSyncStatus.SUCCESS
            }
        }
        configInfos!!.add(ConfigInfoBean(group, "1", key, value))
        saveConfigs()
        return DataSyncStatus.SUCCESS
    }

    override suspend fun getConfigInfos(): List<ConfigInfoBean>? {
        loadConfigs()
        return configInfos
    }

    private fun loadConfigs() {
        val key = "dataSyncKey" + UserLoginHelper.get().userId
        // For user id "42" the key is "dataSyncKey42". A missing stored value becomes an empty
        // list, so the `!!` uses above always find a list.
        if (configInfos == null || key != loadedKey) {
            configInfos = SharedPrefsUtils.getInstance(ContextUtils.getContext())
                .getObject(
                    key,
                    Array<ConfigInfoBean>::class.java
                )?.toMutableList() ?: mutableListOf()
            loadedKey = key
        }
    }

    private fun saveConfigs() {
        SharedPrefsUtils.getInstance(ContextUtils.getContext()).putObject(
            "dataSyncKey" + UserLoginHelper.get().userId,
            configInfos
        )
    }

}
