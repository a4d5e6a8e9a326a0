/*
 * Connects a GameView to game data: it registers itself with the view on construction, then
 * answers view requests by running coroutines in the shared appMainScope and passing results back
 * through view callbacks. The list of checked games comes from a GameDataModel read on the IO
 * dispatcher. Multi-day usage comes from IPCTunnelManager as JSON. cancelAllJobs cancels that
 * whole scope at once.
 */
package com.transsion.gamespace.presenter

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.transsion.common.bean.GameSettingsBean
import com.transsion.common.smartutils.util.Utils
import com.transsion.gamespace.repository.GameDataModel
import com.transsion.gamespace.utils.appMainScope
import com.transsion.gamespace.utils.cancelScope
import contract.GamePresenter
import contract.GameView
import gamedata.GameDataSource
import app.info.DailyGameUsage
import ipc.tunnel.IPCTunnelManager
import app.json.toJson
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameDataPresenter(mView: GameView) : GamePresenter {
    private val view: GameView
    private val appContext: Context
    private val gameDataModel: GameDataSource
    private var advanceDays: Int = 0
    private var checkAppPkgNames: List<String>? = null
    private var queryJob: Job? = null

    /**
     * The presenter attaches itself to the view before the data model is built, so the view
     * receives its presenter first.
     */
    init {
        view = mView
        appContext = Utils.getApp()
        view.attachPresenter(this)
        gameDataModel = GameDataModel(appContext)
    }

    /**
     * Parses a JSON array of settings into a map keyed by package name. Beans with a null package
     * name are dropped. If two beans share a package name, the later one replaces the earlier. A
     * null parse result gives an empty map.
     */
    fun getGameSettingsBeans(beanStr:String) : HashMap<String,GameSettingsBean>{
        val map = HashMap<String, GameSettingsBean>()
        val beans: ArrayList<GameSettingsBean>? = GsonBuilder().create().fromJson<ArrayList<GameSettingsBean>>(beanStr, object : TypeToken<ArrayList<GameSettingsBean>>() {}.type);
        beans?.forEach { bean ->
            bean.packageName?.let {
                map[it] = bean
            }
        }
        return map;
    }

    override fun cancelAllJobs() {
        // This cancels the whole shared scope, not only queryJob, so any usage request that is
        // still running here stops as well.
        appMainScope.cancelScope()
    }

    companion object {}

    override fun queryAddedGameAndAnsData() {
        // Cancel any query that is still running before starting a new one.
        queryJob?.cancel()
        queryJob = appMainScope.launch {
            // The checked-games read on IO finishes before the view is asked whether to delay, so
            // the delay only holds back the display.
            val checkedGamesPkgName = withContext(Dispatchers.IO) { gameDataModel.getCheckedGames() }
            val needsDelay = view.needsDelay()
            Log.d("game_start_tag", "queryAddedGame: $needsDelay")
            if (needsDelay) {
                delay(200)
            }
            view.showCheckedGames(checkedGamesPkgName)
        }
    }

    /**
     * The arguments are stored in fields, and the launched coroutine reads them from there.
     */
    override fun toGetAdvanceDaysUsage(checkAppPkgName: List<String>, days: Int) {
        advanceDays = days;
        checkAppPkgNames = checkAppPkgName;
        appMainScope.launch {
            // The package list is sent as JSON. If the list is null, the result is an empty
            // string.
            val result = if (checkAppPkgNames != null) IPCTunnelManager.getInstance().getAdvanceDaysUsage(checkAppPkgNames!!.toJson(), advanceDays) else "";
            try {
                // The parsed map is keyed by an Int, with a list of daily usages for each key. A
                // null result leaves dataMap null, so the !! throws. That exception, like any
                // parse error, is caught and only printed, and the view is not updated.
                val dataMap = result?.let { GsonBuilder().create().fromJson<MutableMap<Int, MutableList<DailyGameUsage>>>(result, object : TypeToken<MutableMap<Int, MutableList<DailyGameUsage>>>() {}.type) };
                view.showAdvanceDays(dataMap!!)
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

    }

}
