/*
 * Keeps a process-wide cache of the games the VPN SDK reports as supported, and of which of those
 * are installed on this device. updateSupportGames pulls the list from VpnSdk, merges it into
 * supportGames, then rebuilds installedGames by scanning the installed applications against that
 * list. installedGames therefore depends on supportGames being loaded first. Lookups match each
 * entry's k() against a package name, and clear empties both sets.
 */
package com.transsion.gameaccelerator.xunyou

import android.content.Context
import android.util.Log
import com.subao.common.intf.GameInformation
import com.transsion.common.smartutils.util.AppUtils
import com.transsion.gameaccelerator.AccelerateEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vpn.VpnSdk

class SupportGameManager private constructor() {
    //支持的游戏列表
    private val supportGames: MutableSet<GameInformation> = mutableSetOf()
    //已安装的支持的游戏列表
    private val installedGames: MutableSet<AppUtils.AppInfo> = mutableSetOf()

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SupportGameManager() }
    }

    /**
     * Clears installedGames first, so a repeat run keeps no earlier entries.
     */
    private fun collectInstalledGames(context: Context) {
        // With no supported list nothing could match, so the scan is skipped and installedGames
        // keeps whatever it held.
        if (supportGames.isEmpty()) {
            return//未加载支持的游戏
        }

        installedGames.clear()
        val packageManager = context.packageManager
        val installedApplications = packageManager.getInstalledApplications(0)
        for (app in installedApplications) {
            if (isSupportGame(app.packageName)) {
                val game = AppUtils.AppInfo()
                game.setPackageName(app.packageName)
                game.setName(app.loadLabel(packageManager).toString())
                game.setIcon(app.loadIcon(packageManager))
                installedGames.add(game)
            }
        }
    }

    /**
     * Runs a forced refresh on the IO dispatcher, so the SDK call and the package scan stay off
     * the caller's thread.
     */
    suspend fun fetchSupportGames(): Int = withContext(Dispatchers.IO) {
        updateSupportGames(true)
    }

    fun loadSupportGames(): Int {
        return updateSupportGames()
    }

    private fun updateSupportGames(force: Boolean = false): Int {
        // Unless forced, a non-empty cache returns 0 without fetching, so 0 can mean either
        // already loaded or an empty fetch.
        if (force.not() && supportGames.isNotEmpty()) {
            return 0
        }

        val supportGames = VpnSdk.getSupportGameInformationList(force)
        // Merges rather than replaces, so entries from earlier fetches stay until clear().
        this.supportGames.addAll(supportGames)
        Log.d("GameAccelerator", "fetchSupportGames size: ${supportGames.size}")

        val context = AccelerateEnvironment.context
        collectInstalledGames(context)
        // This is the size of the fresh SDK list (the local shadows the field), not of the merged
        // set.
        return supportGames.size
    }

    fun findGameInformation(packageName: String): GameInformation? {
        return supportGames.find { it.k() == packageName }
    }

    fun getInstalledGames(): Set<AppUtils.AppInfo> {
        // Callers get a new set, so changing it leaves the cache untouched, though the AppInfo
        // objects are shared.
        val games = mutableSetOf<AppUtils.AppInfo>()
        games.addAll(installedGames)
        return games
    }

    /**
     * Output follows the order of pkgNames; null or uninstalled names are skipped, and a repeated
     * name appears twice.
     */
    fun filterInstalledGames(pkgNames: List<String?>): List<AppUtils.AppInfo> {
        val installItems = mutableListOf<AppUtils.AppInfo>()
        pkgNames.forEach { pkg ->
            for (info in installedGames) {
                if (pkg == info.getPackageName()) {
                    installItems.add(info)
                    break
                }
            }
        }
        return installItems
    }

    fun isSupportGame(packageName: String): Boolean {
        return supportGames.find { it.k() == packageName } != null
    }

    fun clear() {
        supportGames.clear()
        installedGames.clear()
    }


    /**
     * Needs both sets to be filled, so a device with no supported game installed reports false
     * even after a successful load.
     */
    fun isLoaded(): Boolean {
        return supportGames.isNotEmpty() && installedGames.isNotEmpty()
    }
}
