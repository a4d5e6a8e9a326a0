/*
 * Routed service that exposes game data to other modules: init builds a GameDataAnalyse,
 * getGameDataDir serializes its userCenterData to JSON with Gson, and getGameDataDirFor picks a
 * string resource by feature flag.
 */
package com.transsion.gamespace.service

import android.content.Context
import app.gamespace.GameSpaceFlags
import com.transsion.gamespace.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.transsion.gamespace_api.IGameDataService

@Route(path = "/gamemode/gamedataservice")
class GameDataService : IGameDataService {

    /**
     * Set only by init, so reading it before init throws.
     */
    private lateinit var mGameDataAnalyse: GameDataAnalyse

    override fun init(context: Context?) {
        mGameDataAnalyse = GameDataAnalyse(context)
    }

    override fun getGameDataDir(): String {
        return Gson().toJson(mGameDataAnalyse.userCenterData)
    }

    override fun getGameDataDirFor(context: Context): String {
        return context.getString(
            if (GameSpaceFlags.hotSupport) R.string.gs_game_data_hot else R.string.gs_game_data_default
        )
    }

}
