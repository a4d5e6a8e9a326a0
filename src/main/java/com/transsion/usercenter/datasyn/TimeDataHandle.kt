/*
 * Merges server config entries with local ones. Each configValue holds JSON for a ConfigValueBean,
 * which carries the value and a timestamp. For each server entry that has a key and a value, the
 * local entry with the same key and appId wins if its timestamp is later, and that newer local
 * value is first pushed to the server through DataSyncApi. Each handled entry is then unwrapped to
 * its bare value, and the server list itself is returned, modified in place. packValue builds the
 * same wrapper on the write side.
 */
package com.transsion.usercenter.datasyn

import android.text.TextUtils
import com.google.gson.Gson
import com.transsion.usercenter.datasyn.beans.ConfigValueBean
import com.transsion.usercenter_api.bean.ConfigInfoBean

class TimeDataHandle(private val dataSync: DataSyncApi) {

    private val gson = Gson()
    suspend fun dataConvert(
        serviceData: List<ConfigInfoBean>,
        localData: List<ConfigInfoBean>,
    ): List<ConfigInfoBean> {
        // Entries with an empty key or value are returned untouched and stay wrapped.
        serviceData.forEach { service ->
            if (!TextUtils.isEmpty(service.configValue) && !TextUtils.isEmpty(service.configKey)) {
                val local = findConfigInfo(
                    service.configKey!!,
                    service.appId,
                    localData
                )?.takeIf {
                    !TextUtils.isEmpty(
                        it.configValue
                    )
                }
                if (local != null && !TextUtils.isEmpty(local.configValue)) {
                    // 本地数据较新时先回传服务端，再以本地数据为准
                    if (isLocationNewer(service.configValue!!, local.configValue!!)) {
                        // The upload finishes before the list is returned. Its status is ignored,
                        // so the local value is used even if the upload fails.
                        dataSync.syncData(local.configKey!!, extractValue(local.configValue!!))
                        service.configValue = local.configValue
                    }
                }
                // For example, a wrapper whose value is "1" becomes "1", while text that is not a
                // ConfigValueBean JSON becomes "".
                service.configValue = extractValue(service.configValue!!)
            }
        }
        return serviceData

    }

    fun packValue(data: String): String {
        // The timestamp is wall-clock milliseconds, which isLocationNewer compares later.
        return gson.toJson(ConfigValueBean(data, System.currentTimeMillis()))
    }

    fun extractValue(data: String): String {
        return parseValueBean(data)?.value ?: ""
    }

    fun parseValueBean(value: String?) = try {
        gson.fromJson(
            value,
            ConfigValueBean::class.java
        )
    } catch (e: Exception) {
        null
    }

    private fun findConfigInfo(
        key: String,
        id: String?,
        data: List<ConfigInfoBean>,
    ): ConfigInfoBean? {
        return data.find {
            !TextUtils.isEmpty(it.configKey) && TextUtils.equals(key, it.configKey) && TextUtils.equals(
                id,
                it.appId
            )
        }
    }

    private fun parseTime(
        data: String?,
    ): Long {
        return parseValueBean(data)?.run {
            // A wrapper with no value counts as time 0, and so does text that fails to parse.
            if (value == null) 0 else time!!
        } ?: 0
    }
    fun isLocationNewer(serviceData: String, locationData: String): Boolean {
        val serviceTime = parseTime(serviceData)
        val locationTime = parseTime(locationData)
        // For example, a local time of 2000 against a server time of 1500 gives true, while a tie
        // at 1500 gives false. A local time of 0 never wins.
        return locationTime != 0L && locationTime > serviceTime
    }

}
