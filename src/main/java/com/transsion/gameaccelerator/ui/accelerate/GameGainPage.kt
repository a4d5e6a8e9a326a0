/*
 * Runs the acceleration page of a floating window: a button starts or stops acceleration, a rocket
 * animates between idle, starting and accelerating looks, and a bottom sheet shows weekly
 * acceleration stats. A click calls startAccelerate, which plays the starting animation and asks
 * AcceleratorManager to start. Callbacks then move the UI: onStarted switches to the accelerating
 * look after 600 ms, onMessage resets it after a failure, and onFinished returns it to idle.
 * Expanding the sheet launches loadAccWeekInfo, and the shared dataLoaded flag stops later loads
 * from replacing stats that are already shown with loading or empty views.
 */
package com.transsion.gameaccelerator.ui.accelerate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log
import android.view.View
import app.ui.binding.LottieFrameBinding
import com.airbnb.lottie.LottieDrawable
import com.drakeet.multitype.MultiTypeAdapter
import com.transsion.common.smartutils.athena.AthenaProvider
import com.transsion.common.smartutils.util.IconData
import com.transsion.common.smartutils.util.UserStateCallback
import com.transsion.common.smartutils.util.animateAlpha
import com.transsion.common.smartutils.util.hide
import com.transsion.common.smartutils.util.show
import com.transsion.common.widget.EmptyView
import com.transsion.common.widget.OSBottomSheetBehavior
import com.transsion.gameaccelerator.AccWeekInfo
import com.transsion.gameaccelerator.AccelerateEventListener
import com.transsion.gameaccelerator.AccelerateListener
import com.transsion.gameaccelerator.AccelerateStateManager
import com.transsion.gameaccelerator.AcceleratorManager
import com.transsion.gameaccelerator.R.drawable as DrawableRes
import com.transsion.gameaccelerator.DelayInfo
import com.transsion.gameaccelerator.R.dimen as DimenRes
import com.transsion.gameaccelerator.ResultCallback
import com.transsion.gameaccelerator.StateListener
import com.transsion.gameaccelerator.R.string as StringRes
import com.transsion.gameaccelerator.ui.AccelerateFloatWindow
import com.transsion.gameaccelerator.ui.BaseAcceleratePage
import com.transsion.common.smartutils.util.ToastUtil
import kotlinx.coroutines.launch

/**
 * Construction wires the views and also registers this page with AccelerateStateManager and the
 * float window, so creating an instance has side effects that last until onStateChanged removes
 * the state-manager callbacks.
 */
internal class GameGainPage(private val binding: LottieFrameBinding, window: AccelerateFloatWindow?) :
    BaseAcceleratePage(binding, window),
    AccelerateEventListener, AccelerateListener, StateListener, ResultCallback {

    /**
     * Assigned once in initBottomSheet and used afterwards by the rightFrame tap handler.
     */
    private var sheetBehavior: OSBottomSheetBehavior<View>? = null
    /**
     * Becomes true only after week info that has games is bound. After that, later loads skip the
     * loading view and showEmptyState returns early, so a failed refresh leaves the earlier data
     * on screen.
     */
    private var dataLoaded = false
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    companion object {
        // Raw state numbers exchanged with OSBottomSheetBehavior through setState and
        // onStateChanged; any other state falls through the when unchanged.
        private const val BOTTOM_SHEET_STATE_EXPANDED: Int = 3
        private const val BOTTOM_SHEET_STATE_COLLAPSED: Int = 4
    }

    /**
     * Tracks the last handled sheet state, so repeated callbacks for the same state are ignored
     * and a rightFrame tap knows which way to toggle.
     */
    private var sheetState = BOTTOM_SHEET_STATE_COLLAPSED

    /**
     * A retry from the empty view runs the same load; the loading view appears again only if
     * nothing has been loaded yet.
     */
    private val tryAgainCallback = object : EmptyView.TryAgainCallback {
        override fun onTryAgain() {
            loadAccWeekInfo()
        }
    }

    init {
        // Toggles acceleration: when already accelerating it shows the idle look before stopping,
        // otherwise it reports the click event and starts.
        binding.btnAccelerate.setOnClickListener {
            val manager = AcceleratorManager.instance
            if (manager.isAccelerating()) {
                showIdleState()
                manager.stop()
            } else {
                AthenaProvider.getInstance()
                    .reportEvent("gs_acceleration_ac_cl", 373760000018L)
                startAccelerate()
            }
        }
        binding.contentBinding.recyclerView.adapter = adapter
        adapter.register(IconData.Item::class.java, IconItemBinder())
        binding.contentBinding.emptyView.setTryAgainCallback(tryAgainCallback)

        // Restores the look on creation: if acceleration is running it jumps to the final state
        // without animating (which also calls startDelayed again), and if it is still starting it
        // replays the starting animation.
        val manager = AcceleratorManager.instance
        if (manager.isAccelerating()) {
            showAcceleratingState(false)
        } else if (manager.isStarting()) {
            playAcceleratingAnimation()
        }
        initBottomSheet()
        // Only this call passes true, so the trial-expired toast appears when the page opens but
        // not after a failure.
        scheduleWindowReset(true)
        registerStateListeners()
    }

    /**
     * Used after a failure: the Lottie rocket fades out while sliding to minus half of
     * rocketOffset, and its translation is cleared only when that fade ends, so the next start
     * begins from zero. It does not hide clAccInfo or change the button label.
     */
    private fun resetRocketAnimation() {
        binding.txvAccDesc.alpha = 0F
        binding.avRocket.cancelAnimation()
        binding.avRocket.animateAlpha(0F)
            .translationX(-context.resources.getDimension(DimenRes.rocketOffset) / 2F)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.avRocket.translationX = 0F
                }
            }).start()

        binding.ivRocket.translationX = 0F
        binding.ivRocket.animateAlpha(1F).start()
        binding.txvTipPower.show()
        binding.btnAccelerate.animateAlpha(1F).start()
    }

    /**
     * Returns to the not-accelerating look: hides the stats block and restores the start label,
     * but, unlike resetRocketAnimation, it does not cancel the Lottie animation.
     */
    private fun showIdleState() {
        binding.avRocket.animateAlpha(0F).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.avRocket.translationX = 0F
                }
            }).start()
        binding.txvAccDesc.alpha = 0F
        binding.ivRocket.translationX = 0F
        binding.ivRocket.animateAlpha(1F).start()
        binding.clAccInfo.hide()
        binding.txvTipPower.show()
        binding.btnAccelerate.text = context.getString(StringRes.startAccelerate)
        binding.btnAccelerate.animateAlpha(1F).start()
    }

    /**
     * Does nothing for logged-out users. When the trial has expired, it stops the window carousel
     * and sets needDefaultProduct after 600 ms. floatWindow is read inside the delayed block, so
     * if the window is null by then, the step is skipped.
     */
    private fun scheduleWindowReset(showTip: Boolean = false) {
        if (!UserStateCallback.isLoggedIn()) {
            return
        }
        if (AcceleratorManager.instance.isTrialExpired()) {
            if (showTip) {
                ToastUtil.showToast(StringRes.trialExpiredTip)
            }
            binding.root.postDelayed({
                val win = floatWindow
                win?.stopCarousel()
                win?.needDefaultProduct = true
            }, 600L)
        }
    }

    /**
     * Shows the loading view only on the first load. If lifecycleScope is null the launch is
     * skipped and any loading view stays shown.
     */
    private fun loadAccWeekInfo() {
        if (!dataLoaded) {
            binding.contentBinding.loadingView.show()
        }
        lifecycleScope?.launch {
            // A null result counts as a failure and goes to showEmptyState, which has no effect
            // once data has been loaded.
            val info = AcceleratorManager.instance.getAccelWeekInfo()
            if (info != null) {
                bindAccelerateInfo(info)
            } else {
                showEmptyState()
            }
        }
    }

    /**
     * Each registration here is undone in onStateChanged, except the float window hide callback.
     */
    private fun registerStateListeners() {
        AccelerateStateManager.instance.run {
            addPurchaseCallback(this@GameGainPage)
            addStartCallback(this@GameGainPage)
            addDelayInfoCallback(this@GameGainPage)
        }
        floatWindow?.setHideCallback(this)
    }


    private fun initBottomSheet() {
        var behavior = OSBottomSheetBehavior.from(binding.contentBinding.midLayout)
        behavior.addBottomSheetCallback(object :
            OSBottomSheetBehavior.BottomSheetCallback {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Cross-fades the two layers for offsets of 0 and above; for example, at 0.25 the
                // left frame alpha is 0.25 and the panel alpha is 0.75.
                if (slideOffset >= 0) {
                    binding.contentBinding.leftFrame.alpha = slideOffset
                    binding.panelLayout.alpha = 1F - slideOffset
                }
                // The indicator is visible only at exactly 0 or 1 and is hidden while the sheet is
                // being dragged.
                if (slideOffset == 0F || slideOffset == 1F) {
                    binding.contentBinding.ivIndicator.show()
                } else {
                    binding.contentBinding.ivIndicator.hide()
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Skipping a state that repeats keeps a second EXPANDED callback from reloading
                // the stats.
                if (sheetState == newState) {
                    return
                }
                when (newState) {
                    BOTTOM_SHEET_STATE_COLLAPSED -> {
                        sheetState = BOTTOM_SHEET_STATE_COLLAPSED
                        binding.contentBinding.ivIndicator.setImageResource(DrawableRes.indicatorCollapsed)
                        binding.panelLayout.animate().alpha(1F).start()
                    }

                    BOTTOM_SHEET_STATE_EXPANDED -> {
                        sheetState = BOTTOM_SHEET_STATE_EXPANDED
                        binding.contentBinding.ivIndicator.setImageResource(DrawableRes.indicatorExpanded)
                        binding.panelLayout.animate().alpha(0F).start()
                        // Each change into the expanded state reloads the week stats.
                        loadAccWeekInfo()
                    }

                    else -> {}
                }
            }
        })
        sheetBehavior = behavior

        // The tap starts the panel fade itself, and onStateChanged starts the same fade again when
        // the new state arrives.
        binding.contentBinding.rightFrame.setOnClickListener {
            when (sheetState) {
                BOTTOM_SHEET_STATE_EXPANDED -> {
                    binding.panelLayout.animate().alpha(1F).start()
                    sheetBehavior?.setState(BOTTOM_SHEET_STATE_COLLAPSED)
                }

                BOTTOM_SHEET_STATE_COLLAPSED -> {
                    sheetBehavior?.setState(BOTTOM_SHEET_STATE_EXPANDED)
                    binding.panelLayout.animate().alpha(0F).start()
                }
            }
        }
    }

    fun onHidden() {
    }

    fun onShown() {
    }



    /**
     * Writes to text2, text4 and text5 on the page's own binding, not on contentBinding, where
     * bindAccelerateInfo writes week stats into fields with the same names.
     */
    fun bindDelayInfo(delayInfo: DelayInfo) {
        binding.text4.text = delayInfo.afterDelay.toString()
        binding.text2.text = delayInfo.beforeDelay.toString()
        binding.text5.text = delayInfo.reductionPercent
    }

    /**
     * Sets the final accelerating layout: the static rocket is hidden and the Lottie rocket rests
     * at minus half of rocketOffset. When animate is false, the values are set at once, which is
     * used when the page opens while acceleration is already running.
     */
    private fun showAccelerateReadyState(animate: Boolean) {
        binding.ivRocket.alpha = 0F
        binding.txvAccDesc.alpha = 0F
        binding.avRocket.cancelAnimation()
        if (animate) {
            binding.avRocket.animateAlpha(1F)
                .translationX(-context.resources.getDimension(DimenRes.rocketOffset) / 2F)
                .start()
        } else {
            binding.avRocket.alpha = 1F
            binding.avRocket.translationX = -context.resources.getDimension(DimenRes.rocketOffset) / 2F
        }
        binding.clAccInfo.show()
        binding.btnAccelerate.animateAlpha(1F).start()
    }

    /**
     * Uses empty-view state 1 with no message, while a record with no games uses state 2 with the
     * no-record text.
     */
    private fun showEmptyState() {
        if (dataLoaded) {
            return
        }
        binding.contentBinding.loadingView.hide()
        binding.contentBinding.emptyView.setState(1)
        binding.contentBinding.emptyView.show()
    }


    /**
     * The animation runs before start is called, so the UI reacts at once. The manager is given
     * the application context.
     */
    private fun startAccelerate() {
        Log.d("AcceleratePage", "startAccelerate")
        playAcceleratingAnimation()
        AcceleratorManager.instance.start(context.applicationContext)
    }

    /**
     * Moves the static rocket's centre onto the Lottie view's centre. For example, if avRocket has
     * left 100 and width 200, its centre is 200; if ivRocket has left 40 and width 60, the offset
     * is 200 − 30 − 40 = 130. The Lottie loop starts only after its fade-in ends, and it repeats
     * without end.
     */
    private fun playAcceleratingAnimation() {
        binding.txvTipPower.hide()
        val animationViewCenter = binding.avRocket.left + binding.avRocket.width / 2
        val offset = animationViewCenter - binding.ivRocket.width / 2 - binding.ivRocket.left
        binding.ivRocket.animateAlpha(0F).translationX(offset.toFloat()).start()

        binding.txvAccDesc.animateAlpha(1F).start()
        binding.avRocket.animateAlpha(1F)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.avRocket.repeatCount = LottieDrawable.INFINITE
                    binding.avRocket.playAnimation()
                }
            }).start()
        binding.btnAccelerate.animateAlpha(0F).start()
    }

    /**
     * Calls startDelayed every time it runs, including the non-animated call from init.
     */
    private fun showAcceleratingState(animate: Boolean = true) {
        binding.btnAccelerate.text = context.getString(StringRes.stopAccelerate)
        binding.txvTipPower.hide()
        showAccelerateReadyState(animate)
        AcceleratorManager.instance.startDelayed()
    }

    /**
     * dataLoaded is set only when games exist. A record without games shows the empty view but
     * leaves the flag false, so the next load shows the loading view again. A null accGameList
     * keeps the previous adapter items.
     */
    private fun bindAccelerateInfo(info: AccWeekInfo) {
        binding.contentBinding.loadingView.hide()
        if (info.hasAccelerateGames()) {
            binding.contentBinding.emptyView.hide()
            dataLoaded = true
            binding.contentBinding.apply {
                text6.text = info.weekDateRange
                subtitleText.text = info.accDays.toString()
                text4.text = info.optPercent.toString()
                text2.text = info.avgDelay.toString()
                topLayout.animate().alpha(1f).start()
            }
            info.accGameList?.run {
                adapter.items = this
                adapter.notifyDataSetChanged()
            }
        } else {
            binding.contentBinding.emptyView.setState(
                2,
                context.getString(StringRes.noAccelerateRecord)
            )
            binding.contentBinding.emptyView.show()
        }
    }

     /**
      * Passes the start event to the interface's shared default handling.
      */
     override fun onAccelerationStart() {
         AccelerateListener.Defaults.onStartDefault(this)
    }

    /**
     * Waits 600 ms before switching to the accelerating look, the same delay used after failures
     * and trial expiry.
     */
    override fun onStarted() {
        Log.d("AcceleratePage", "onAccelerateSuccess")
        binding.root.postDelayed({
            showAcceleratingState()
        }, 600)
    }

    /**
     * Removes the three callbacks added in registerStateListeners, so this page stops receiving
     * purchase, start and delay-info updates.
     */
    override fun onStateChanged() {
        AccelerateStateManager.instance.run {
            removePurchaseCallback(this@GameGainPage)
            removeStartCallback(this@GameGainPage)
            removeDelayInfoCallback(this@GameGainPage)
        }
    }

     /**
      * Passes the stop event to the interface's shared default handling.
      */
     override fun onAccelerationStop() {
         AccelerateListener.Defaults.onStopDefault(this)
    }

    /**
     * The toast appears at once; after 600 ms the rocket is reset and the trial is checked again
     * without a tip.
     */
    override fun onMessage(msg: String) {
        Log.d("AcceleratePage", "onAccelerateFailure errMsg: $msg")
        ToastUtil.showToast(msg)
        binding.root.postDelayed({
            resetRocketAnimation()
            scheduleWindowReset()
        }, 600)
    }

    /**
     * Shows the idle look without calling stop on the manager.
     */
    override fun onFinished() {
        Log.d("AcceleratePage", "onAccelerateDisconnect")
        showIdleState()
    }

    override fun bindPage() {
        Log.d("AcceleratePage", "GameGainPage update")
    }

    /**
     * The unchecked cast throws if data is null or is not a DelayInfo.
     */
    override fun onResult(data: Any?) {
        bindDelayInfo(data as DelayInfo)
    }
}

// The page's names for the views that LottieFrameBinding and CoordinatorScreenBinding hold under generic names.
private val LottieFrameBinding.avRocket get() = animationView
private val LottieFrameBinding.btnAccelerate get() = actionButton
private val LottieFrameBinding.clAccInfo get() = containerLayout
private val LottieFrameBinding.ivRocket get() = imageView
private val LottieFrameBinding.txvAccDesc get() = text1
private val LottieFrameBinding.txvTipPower get() = text3
private val app.ui.binding.CoordinatorScreenBinding.ivIndicator get() = imageView
