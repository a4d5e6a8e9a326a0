package com.transsion.gamespace.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.info.AppInfo
import app.keepalive.KeepAliveManager
import app.info.AppInfo2
import com.alibaba.android.arouter.facade.annotation.Route
import com.transsion.gamespace.R
import com.transsion.gamespace.View.CardGalleryAdapter
import com.transsion.gamespace.View.DiscreteScrollView
import com.transsion.gamespace.View.InfiniteScrollAdapter
import com.transsion.gamespace.presenter.GameDataPresenter
import contract.GamePresenter
import contract.GameView

/**
 * The launcher screen: the added games as a gallery of cards.
 */
@Route(path = "/gamemode/GameSpaceActivity")
class GameSpaceActivity : AppCompatActivity(), GameView {

    private lateinit var cardAdapter: CardGalleryAdapter
    private var presenter: GamePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gs_activity_game_space)
        cardAdapter = CardGalleryAdapter(this)
        requireViewById<DiscreteScrollView>(R.id.gs_gallery).adapter = InfiniteScrollAdapter.wrap(cardAdapter)
        GameDataPresenter(this)
        presenter?.queryAddedGameAndAnsData()
    }

    override fun onStart() {
        super.onStart()
        KeepAliveManager.getInstance().scheduleDelayedCheck()
    }

    override fun onStop() {
        super.onStop()
        KeepAliveManager.getInstance().scheduleTimeout()
    }

    override fun onResume() {
        super.onResume()
        canInteract = true
    }

    override fun onPause() {
        super.onPause()
        canInteract = false
    }

    override fun attachPresenter(presenter: GamePresenter) {
        this.presenter = presenter
    }

    override fun needsDelay() = false

    override fun showCheckedGames(checkedGames: Map<*, *>?) {
        val games = checkedGames?.keys?.map { AppInfo2(0, it as String, 0) } ?: emptyList()
        InfiniteScrollAdapter.setRepeatCount(games.size)
        cardAdapter.setItems(games)
        requireViewById<TextView>(R.id.gs_games_count).text = resources.getQuantityString(R.plurals.gs_games_added, games.size, games.size)
    }

    override fun showAdvanceDays(usage: Map<Int, List<AppInfo>>) {}

    companion object {
        /** True while the screen is in front, so a card's play button may launch its game. */
        @JvmField
        var canInteract = false
    }
}
