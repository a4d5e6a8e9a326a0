/*
 * Resolves one named package list from three sources: a parsed remote value, then the copy saved
 * in shared preferences, then the built-in default. The first getFilterList call registers a
 * provider observer for this key and reads the saved copy once. Later provider changes reach a
 * main-thread handler, which re-reads the key on EasyThreadHelp's executor. Each accepted value is
 * parsed into remoteList and saved again, so a new process starts from the last value seen.
 */
package com.transsion.common.remoteconfig

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.transsion.common.easythread.EasyThreadHelp
import com.transsion.common.smartutils.util.LogUtil
import com.transsion.common.smartutils.util.RemoteConfigReader
import com.transsion.common.smartutils.util.SharedPrefsUtil
import app.config.RemoteConfigObserver

class FeatureFilterList(val key: String, private val defaultList: List<String>) {

    private val configUri = "content://com.hoffnung.cloudControl.RemoteConfigProvider/config/$key"

    private var remoteList: List<String>? = null
    /**
     * Keeps the preferences read to at most one, even when nothing is stored or the stored text
     * fails to parse.
     */
    private var localLoadPending = true
    private var observer: RemoteConfigObserver? = null

    @Synchronized
    fun getFilterList(context: Context): List<String> {
        registerObserver(context)

        if (localLoadPending && remoteList == null) {
            localLoadPending = false
            getLocalConfig()?.let { setRemoteList(it) }
        }

        return remoteList ?: defaultList
    }

    private fun getLocalConfig(): String? {
        val localConfig = SharedPrefsUtil.getInstance("feature_filter_list", Context.MODE_MULTI_PROCESS).getString(key)
        LogUtil.debug("FeatureFilterList", "getLocalConfig: key = $key LocalConfig=$localConfig")
        return localConfig
    }

    @Synchronized
    fun initRemoteValue(context: Context, json: String?) {
        LogUtil.debug("FeatureFilterList", "initRemoteValue = $json")

        // A null value changes nothing; an empty string is still saved, but setRemoteList skips
        // it, so the current list stays.
        if (json == null) {
            return
        }

        setRemoteList(json)
        saveLocalConfig(json)
    }


    private fun registerObserver(context: Context) {
        // Only the first call builds the observer, and its handler keeps that call's context for
        // every later reload.
        if (observer == null) {
            // Any message delivered to this handler triggers a reload from the provider
            val handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    refreshRemote(this@FeatureFilterList, context)
                }
            }
            observer = RemoteConfigObserver(context, Uri.parse(configUri), handler).apply {
                setObserving(true)
            }
        }
    }

    fun saveLocalConfig(remoteListStr: String) {
        LogUtil.debug("FeatureFilterList", "getLocalConfig: key = $key remoteListStr=$remoteListStr")
        SharedPrefsUtil.getInstance("feature_filter_list", Context.MODE_MULTI_PROCESS).put(key, remoteListStr)
    }

    fun setRemoteList(remoteListStr: String?) {

        if (remoteListStr.isNullOrEmpty()) {
            return
        }

        // Expects a JSON array of objects, e.g. [{"packageName":"a.b"},{"packageName":"c.d"}]
        // gives ["a.b","c.d"]; the text null gives an empty list, and a parse failure keeps the
        // previous list.
        try {
            val remoteConfigList = GsonBuilder().create()
                .fromJson<List<RemoteBean>>(remoteListStr, object : TypeToken<List<RemoteBean>>() {}.type)
            val filterList = mutableListOf<String>()
            remoteConfigList?.forEach { filterList.add(it.packageName) }
            remoteList = filterList
        } catch (e: Exception) {
            LogUtil.debug("FeatureFilterList", "convertList: $e")
        }
    }

    private fun refreshAsync(context: Context) {
        EasyThreadHelp.executor.execute {
            syncFromProvider(context, this)
        }
    }

    companion object{
        private fun syncFromProvider(context: Context, list: FeatureFilterList) {
            val remoteListStr = RemoteConfigReader.getRemoteConfig(context, list.key)
            // An empty or failed read never clears the list or the saved copy.
            if (!remoteListStr.isNullOrEmpty()) {
                list.setRemoteList(remoteListStr)
                list.saveLocalConfig(remoteListStr)
            }
        }

        private fun refreshRemote(list: FeatureFilterList, context: Context) = list.refreshAsync(context)
    }

}
