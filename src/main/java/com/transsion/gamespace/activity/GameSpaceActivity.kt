/*
 * Builds the screen once in onCreate and keeps it current through showState(), which redraws every
 * status line whenever any of five ViewModel LiveData values changes or the accelerator reports an
 * event. Added games arrive through the GameView callbacks: showCheckedGames fills the card
 * gallery, queryPlayedTime asks for their usage, and showAdvanceDays writes the totals back into
 * the same objects and refreshes the cards. showAccelerate() is the single way into the
 * accelerator and is reached from its text line, from the reset LiveData and from the
 * ACTION_SHOW_ACCELERATE intent. Listeners registered in onCreate are released in onDestroy.
 */
package com.transsion.gamespace.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.keepalive.KeepAliveManager
import app.info.DailyGameUsage
import com.alibaba.android.arouter.facade.annotation.Route
import com.transsion.gamespace.R
import com.transsion.gamespace.View.CardGalleryAdapter
import com.transsion.gamespace.View.DiscreteScrollView
import com.transsion.gamespace.View.GamePackagePopup
import com.transsion.gamespace.View.InfiniteScrollAdapter
import com.transsion.gamespace.presenter.GameDataPresenter
import com.transsion.gamespace.viewmodel.GameSpaceViewModel
import com.transsion.gameaccelerator.AccelerateEventListener
import com.transsion.gameaccelerator.AccelerateStateManager
import com.transsion.gameaccelerator.AcceleratorManager
import com.transsion.gameaccelerator.ui.AccelerateAnimationDialog
import com.transsion.gameaccelerator.ui.AccelerateFloatWindow
import com.transsion.gameaccelerator.ui.DelayInfoDialog
import com.transsion.gameaccelerator.ui.PrivacyAgreementDialog
import com.transsion.gameaccelerator.ui.WelcomeDialog
import contract.GamePresenter
import contract.GameView
import ipc.api.ConnectionListener
import ipc.tunnel.IPCTunnelManager

/**
 * The launcher screen: login and accelerator state, trial offer, latency records and tip from
 * GameSpaceViewModel, and the added games as a gallery of cards.
 */
@Route(path = "/gamemode/GameSpaceActivity")
class GameSpaceActivity : AppCompatActivity(), GameView {

    /**
     * Wrapped in InfiniteScrollAdapter for the gallery; games and played times are set on this
     * inner adapter.
     */
    private lateinit var cardAdapter: CardGalleryAdapter
    /**
     * Set only by attachPresenter, so every presenter call is skipped while it is null.
     */
    private var presenter: GamePresenter? = null
    /**
     * The current cards' data; showAdvanceDays updates totalTime on these same objects.
     */
    private var games: List<DailyGameUsage> = emptyList()
    /**
     * Built on first use and kept in the activity's ViewModelStore, so it outlives a configuration
     * change.
     */
    private val viewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(GameSpaceViewModel::class.java)
    }

    /** Acceleration started, failed or stopped in the accelerator's window: the state line follows. */
    private val accelerateListener = object : AccelerateEventListener {
        override fun onStarted() = viewModel.notifyRefresh()
        override fun onMessage(message: String) = viewModel.notifyRefresh()
        override fun onFinished() = viewModel.notifyRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gs_activity_game_space)
        cardAdapter = CardGalleryAdapter(this)
        requireViewById<DiscreteScrollView>(R.id.gs_gallery).adapter = InfiniteScrollAdapter.wrap(cardAdapter)
        cardAdapter.moreMenuListener = object : CardGalleryAdapter.OnMoreMenuListener {
            override fun onMoreMenu(packageName: String, anchor: View) {
                GamePackagePopup(this@GameSpaceActivity, layoutInflater.inflate(R.layout.gs_popup_game_package, null), packageName, anchor, packageName)
            }
        }
        IPCTunnelManager.getInstance().connect(object : ConnectionListener {
            // The panel may bind after the games came in: their played time is asked for again.
            override fun onConnected() = queryPlayedTime()
            override fun onBinding() {}
            override fun onDisconnected() {}
            override fun onReset() {}
        })
        GameDataPresenter(this)
        // Runs only if attachPresenter has been called by this point, since presenter is null
        // until then.
        presenter?.queryAddedGameAndAnsData()

        // When the login completes, the accelerator state is read again.
        requireViewById<Button>(R.id.gs_login).setOnClickListener { viewModel.login(this) { viewModel.updateAccState() } }
        requireViewById<TextView>(R.id.gs_tip).setOnClickListener {
            // Records the tip time, then redraws at once so that shouldShowTgpaTip decides whether
            // the tip line stays.
            viewModel.recordTgpaTipTime()
            showState()
        }
        requireViewById<TextView>(R.id.gs_accelerate).setOnClickListener { showAccelerate() }
        requireViewById<TextView>(R.id.gs_delay).setOnClickListener {
            // Opens only the first latency record; with no records, or no value yet, the tap does
            // nothing. The dialog's callback opens AccelerateAnimationDialog.
            viewModel.gameDelayLiveData.value?.firstOrNull()?.let { info ->
                DelayInfoDialog(this) { AccelerateAnimationDialog(this).show() }.setInfo(info).show()
            }
        }
        viewModel.resetLiveData.observe(this) { showAccelerate() }
        // One observer for five sources: showState reads every value from the ViewModel itself, so
        // the emitted value is ignored and any change redraws all lines.
        val render = Observer<Any?> { showState() }
        viewModel.loginRequiredLiveData.observe(this, render)
        viewModel.accStateLiveData.observe(this, render)
        viewModel.refreshLiveData.observe(this, render)
        viewModel.hotDotLiveData.observe(this, render)
        viewModel.gameDelayLiveData.observe(this, render)
        // Paired with removeStartCallback in onDestroy.
        AccelerateStateManager.instance.addStartCallback(accelerateListener)
        // Draws once right away, before the observers first run.
        showState()
        // A launch that carries the action goes straight into the accelerator flow; onNewIntent
        // covers an instance that is already running.
        if (intent?.action == ACTION_SHOW_ACCELERATE) showAccelerate()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == ACTION_SHOW_ACCELERATE) showAccelerate()
    }

    /** The accelerator: login first, then consent, then its window (with the trial offer when there is one). */
    private fun showAccelerate() {
        // Runs before the checks below, whichever branch is then taken.
        viewModel.updateNeedAccDialog()
        // The checks run in order and the first one that fails decides. No login leads to the
        // login; openAccelerate false ends silently; no consent shows the agreement; otherwise the
        // window opens.
        when {
            !viewModel.isLogined() -> viewModel.login(this) { viewModel.updateAccState() }
            !viewModel.openAccelerate() -> {}
            !viewModel.isAgreementAgreed() -> PrivacyAgreementDialog(this) {
                viewModel.onAgreementAccepted()
                // Re-enters from the top after consent, so the login and openAccelerate checks are
                // made again before the window opens.
                showAccelerate()
            }.show()
            else -> {
                AccelerateFloatWindow(this).show()
                // The welcome dialog with the trial appears over the window only when a trial
                // state exists.
                viewModel.getAccelerateUiState()?.let { trial ->
                    WelcomeDialog(this) { viewModel.updateAccState() }.apply { trialProduct = trial }.show()
                }
            }
        }
    }

    private fun showState() {
        val loggedIn = viewModel.isLogined()
        requireViewById<Button>(R.id.gs_login).apply {
            text = getString(if (loggedIn) R.string.gs_logged_in else R.string.gs_login)
            isEnabled = !loggedIn
        }
        // Support is checked first, so an unsupported device shows that text even if
        // AcceleratorManager reports that it is accelerating.
        val accelerate = getString(when {
            !viewModel.isAccelerateAvailable(this) -> R.string.gs_accelerate_unsupported
            AcceleratorManager.instance.isAccelerating() -> R.string.gs_accelerating
            else -> R.string.gs_not_accelerating
        })
        // With the hot dot, the state text is inserted into the gs_hot_dot format.
        requireViewById<TextView>(R.id.gs_accelerate).text = if (viewModel.showAccHotDot) getString(R.string.gs_hot_dot, accelerate) else accelerate
        val trial = viewModel.getAccelerateUiState()
        requireViewById<TextView>(R.id.gs_trial).apply {
            // The trial line is hidden when there is no trial state, and its text then becomes
            // null.
            visibility = if (trial == null) View.GONE else View.VISIBLE
            text = trial?.let { getString(R.string.gs_trial, it.days) }
        }
        // 0 when the list is empty or not yet set, which selects the zero plural.
        val delays = viewModel.gameDelayLiveData.value?.size ?: 0
        requireViewById<TextView>(R.id.gs_delay).text = resources.getQuantityString(R.plurals.gs_delay_records, delays, delays)
        requireViewById<TextView>(R.id.gs_tip).visibility = if (viewModel.shouldShowTgpaTip()) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Also when the user comes back: the account may have been signed out elsewhere meanwhile.
        viewModel.updateAccState()
        KeepAliveManager.getInstance().scheduleCancelChecks()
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

    override fun onDestroy() {
        super.onDestroy()
        AccelerateStateManager.instance.removeStartCallback(accelerateListener)
        // Matches the connect in onCreate.
        IPCTunnelManager.getInstance().disconnect()
    }

    override fun attachPresenter(presenter: GamePresenter) {
        this.presenter = presenter
    }

    override fun needsDelay() = false

    override fun showCheckedGames(checkedGames: Map<*, *>?) {
        // Only the map's keys are used, each cast to a package name; played time starts at 0 until
        // showAdvanceDays fills it. A null map gives no cards.
        games = checkedGames?.keys?.map { DailyGameUsage(0, it as String, 0) } ?: emptyList()
        // Set from the new count before the items reach the adapter.
        InfiniteScrollAdapter.setRepeatCount(games.size)
        cardAdapter.setItems(games)
        requireViewById<TextView>(R.id.gs_games_count).text = resources.getQuantityString(R.plurals.gs_games_added, games.size, games.size)
        queryPlayedTime()
    }

    /** The panel answers nothing while unbound, so this runs when the games come in and when it binds. */
    private fun queryPlayedTime() {
        // Sends the current package names; before showCheckedGames this list is empty.
        presenter?.toGetAdvanceDaysUsage(games.map { it.pkgName }, 0)
    }

    /** Each card's played time: its game's foreground time over the days the usage covers. */
    override fun showAdvanceDays(usage: Map<Int, List<DailyGameUsage>>) {
        // All days are merged, so days {0: [a 100, b 50], 1: [a 30]} give a 130 and b 50. A game
        // missing from the usage gets 0, and each call replaces the previous total rather than
        // adding to it.
        val played = usage.values.flatten()
        games.forEach { game -> game.totalTime = played.filter { it.pkgName == game.pkgName }.sumOf { it.totalTime } }
        cardAdapter.notifyDataSetChanged()
    }

    companion object {
        /** Sent by AcceleratorManager.switchAccelerate when the user must log in, consent or buy first. */
        const val ACTION_SHOW_ACCELERATE = "com.transsion.gamemode.SHOW_ACCELRATE"

        /** True while the screen is in front, so a card's play button may launch its game. */
        @JvmField
        var canInteract = false
    }
}
