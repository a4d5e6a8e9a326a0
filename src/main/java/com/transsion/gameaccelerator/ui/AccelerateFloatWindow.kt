/*
 * Floating window that hosts the accelerator's tabbed pager and a service button that fades in
 * only on page 2. Page changes from the pager update currentPage, send tracking events and show or
 * hide the button. On dismissal the last page is reported and the hide callback runs once.
 * Detaching from the window asks the accelerator manager to stop after a delay and unregisters the
 * page listener.
 */
package com.transsion.gameaccelerator.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.transsion.common.smartutils.athena.AthenaProvider
import com.transsion.common.smartutils.util.BrowserUtil
import com.transsion.common.smartutils.util.LogUtil
import com.transsion.common.smartutils.util.animateAlpha
import com.transsion.common.smartutils.util.gone
import com.transsion.common.smartutils.util.isVisible
import com.transsion.common.smartutils.util.visible
import com.transsion.common.widget.base.BaseDialogWindowEx
import com.transsion.gameaccelerator.AcceleratorManager
import com.transsion.gameaccelerator.R.id as IdRes
import com.transsion.gameaccelerator.R.layout as LayoutRes
import com.transsion.gameaccelerator.StateListener

class AccelerateFloatWindow(context: Context) : BaseDialogWindowEx(context) {

    /**
     * Created in onInflated with this window passed in; its page callback is removed in
     * onDetachedFromWindow.
     */
    private var pagerController: AccelerateTabWindow? = null
    /**
     * Returned from getParentView to the base class.
     */
    private var container: FrameLayout? = null
    private var serviceButton: ImageView? = null

    /**
     * Invoked at most once per setHideCallback call, in onDismissed, and then cleared.
     */
    private var hideCallback: StateListener? = null

    /**
     * Zero-based pager index last reported by pageListener, read by reportReturn when the window
     * is dismissed.
     */
    private var currentPage = 0

    /**
     * Set by the owner; when false, the service button stays hidden even on page 2.
     */
    var needShowServiceButton = false
    var needDefaultProduct = false
    /**
     * Shared by both fade methods, so a show or hide request that arrives while a fade is running
     * is dropped rather than queued.
     */
    private var animating = false

    override fun getLayoutResID(): Int {
        return LayoutRes.accelerateFloatWindow
    }

    override fun getParentView(): ViewGroup? {
        return container
    }

    override fun onInflated() {
        LogUtil.i("AccelerateFloatWindow initView")
        container = findViewById(IdRes.container)
        pagerController = AccelerateTabWindow(context, this).also {
            it.addPageChangeCallback(pageListener)
        }
        navigateTo(pagerController!!)
        serviceButton = findViewById<ImageView?>(IdRes.serviceButton).also {
            it?.setOnClickListener {
                AthenaProvider.getInstance().trackEvent("gs_acceleration_qna_customer_cl", 373760000027L)
                openUrl()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AcceleratorManager.instance.stopDelayed()
        pagerController?.removePageChangeCallback(pageListener)
    }

    override fun onDismissed() {
        super.onDismissed()
        reportReturn()
        hideCallback?.onStateChanged()
        hideCallback = null
    }

    override fun getWindowType(): Int {
        return 2
    }

    fun setHideCallback(callback: StateListener) {
        hideCallback = callback
    }

    /**
     * startCarousel delegates to showFirstTab, and stopCarousel delegates to showSecondTab.
     */
    fun startCarousel() {
        pagerController?.showFirstTab()
    }

    fun stopCarousel() {
        pagerController?.showSecondTab()
    }

    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(page: Int) {
            currentPage = page
            when (page) {
                1 -> {
                    // VIP
                    AthenaProvider.getInstance()
                        .trackEvent("gs_acceleration_vip_cl", 373760000020L)
                }
                2 -> {
                    // Q&A
                    AthenaProvider.getInstance()
                        .trackEvent("gs_acceleration_qna_cl", 373760000026L)
                }
            }
            // Any page other than 2 hides the button; for example, swiping from page 2 back to 1
            // fades it out.
            if (page == 2) {
                if (needShowServiceButton) {
                    showServiceButton()
                }
            } else {
                hideServiceButton()
            }
        }
    }

    fun reportReturn() {
        // Every index past 1 counts as Q&A, so an index of 3 would also report "Q&A".
        val type = when (currentPage) {
            0 -> "Boost"
            1 -> "VIP"
            else -> "Q&A"
        }
        AthenaProvider.getInstance().trackEvent("gs_acceleration_return_cl",
            "type", type,
            373760000017L
        )
    }

    fun openUrl() {
        // Whatever getXunYouKey returns is opened in the browser as a URL.
        val url = AcceleratorManager.instance.getXunYouKey()
        Log.d(TAG, "url: $url")
        context?.let {
            BrowserUtil.openUrl(it, url)
        }
    }

    fun hideServiceButton() {
        serviceButton?.let { button ->
            if (!button.isVisible()) {
                return
            }
            if (animating) {
                return
            }
            animating = true
            // The button is set to gone only after the fade to 0 finishes, so it stays on screen
            // and clickable while fading.
            button.animateAlpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    button.gone()
                    animating = false
                }
            }).start()
        }
    }

    fun showServiceButton() {
        serviceButton?.let { button ->
            if (button.isVisible()) {
                return
            }
            if (animating) {
                return
            }
            animating = true
            // Made visible before fading to 1 so that the alpha change can be seen.
            button.visible()
            button.animateAlpha(1f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }
            }).start()
        }
    }

    companion object {
        private const val TAG = "AccelerateFloatWindow"
    }

}
