/*
 * Maps each remote config key to a FeatureFilterList seeded with a default package list, and
 * builds the map lazily on first use. getFilterList looks up the key and lets that entry pick its
 * remote, stored or default value; an unknown key yields an empty list. refreshRemoteConfig
 * queries all keys in one provider call on the executor and hands each returned value to its
 * entry, which parses and persists it.
 */
package com.transsion.common.remoteconfig

import android.net.Uri
import com.transsion.common.easythread.EasyThreadHelp
import com.transsion.common.smartutils.util.AppUtil
import com.transsion.common.smartutils.util.RemoteConfigUtil
import app.config.AppPackageLists

/**
 * 管理各功能的过滤包名列表，默认值来自 [AppPackageLists]，可被远程配置覆盖
 */
object FeatureFilterManger {

    private val app = AppUtil.getApp()

    /**
     * 创建过滤表项（key -> FeatureFilterList）
     */
    private fun kv(key: String, default: List<String>): Pair<String, FeatureFilterList> {
        return key to FeatureFilterList(key, default)
    }

    /**
     * Lazy, so no FeatureFilterList exists before the first lookup or refresh; the same instances
     * then serve both paths.
     */
    private val filterListMap by lazy { buildFilterListMap() }

    /**
     * Each key is used as a provider column name in fetchRemoteConfigs and as a preference key
     * inside its entry, so renaming a key loses its stored and remote values. A duplicated key
     * would keep only its last pair, since mapOf lets later pairs overwrite earlier ones.
     */
    private fun buildFilterListMap() = mapOf(
        kv("com_transsion_smartpanel_not_clean", AppPackageLists.splitScreenApps),
        kv("com_transsion_smartpanel_pubg_packages", AppPackageLists.pubgPackages),
        kv("com_transsion_smartpanel_game_packages", AppPackageLists.actionGames),
        kv("com_transsion_smartpanel_optimization_packages_name", AppPackageLists.gameBoostApps),
        kv("com_transsion_smartpanel_built_in_packages_name", AppPackageLists.gameApps),
        kv("com_transsion_smartpanel_game_manage_filter", AppPackageLists.socialApps),
        kv("com_transsion_smartpanel_pqe", AppPackageLists.highFpsGames),
        kv("com_transsion_smartpanel_def_video", AppPackageLists.videoPlayerApps),
        kv("com_transsion_smartpanel_video_filter", AppPackageLists.messagingApps),
        kv("com_transsion_smartpanel_freeform", AppPackageLists.chatApps),
        kv("com_transsion_smartpanel_game_filter_class", AppPackageLists.systemActivities),
        kv("com_transsion_smartpanel_call_list_package", AppPackageLists.dialerApps),
        kv("com_transsion_smartpanel_support_hangup_package", AppPackageLists.callNotifyApps),
        kv("com_transsion_smartpanel_notification_hangup_package", AppPackageLists.messagingAppsFull),
        kv("com_transsion_smartpanel_third_call_list_package", AppPackageLists.callApps),
        kv("com_transsion_smartpanel_reverse_third_call", AppPackageLists.voipApps),
        kv("com_transsion_smartpanel_delay_third_call", AppPackageLists.telegramVkApps),
        kv("com_transsion_smartpanel_play_background_block", AppPackageLists.shortVideoApps),
        kv("com_transsion_smartpanel_full_class", AppPackageLists.credentialActivities),
        kv("com_transsion_smartpanel_call_answer_list", AppPackageLists.blankPackages),
        kv("com_transsion_smartpanel_call_hang_up_list", AppPackageLists.tachyonApps),
        kv("com_transsion_smartpanel_call_connection_channel", AppPackageLists.notificationChannels)
    )

    /**
     * 获取过滤列表
     * 如果没有配置，则返回默认列表
     * @param name 列表名称
     * @return 过滤列表
     */
    @JvmStatic
    fun getFilterList(name: String): List<String> = filterListMap[name]?.getFilterList(app) ?: emptyList()


    /**
     * 刷新远程配置，获取最新配置值并更新各个 FeatureFilterList 实例
     */
    @JvmStatic
    fun refreshRemoteConfig() {
        EasyThreadHelp.executor.execute {
            fetchRemoteConfigs()
        }
    }

    private fun fetchRemoteConfigs() {
        val baseUri = Uri.parse("content://com.hoffnung.cloudControl.RemoteConfigProvider/config/")
        // Queries one row whose columns are the keys; keys missing from the result are skipped, so
        // their entries keep their current lists.
        val remoteMap = RemoteConfigUtil.queryRemoteConfigs(app, baseUri, filterListMap.keys.toTypedArray())
        remoteMap.forEach { (key, value) ->
            filterListMap[key]?.initRemoteValue(app, value)
        }
    }


}
