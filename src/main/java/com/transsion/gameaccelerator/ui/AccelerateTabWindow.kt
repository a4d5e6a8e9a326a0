/*
 * Shows the accelerator's tabbed window: three titled tabs drive a ViewPager2 whose pages come
 * from PageAdapter, and TabLayoutMediator links them. Swiping is turned off, so the page changes
 * only through a tab tap or through showFirstTab and showSecondTab. The close button returns
 * navigation to the root. Detaching the view clears the adapter and asks the accelerator manager
 * for a delayed stop.
 */
package com.transsion.gameaccelerator.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.transsion.common.widget.base.NavigationFrameLayout
import com.transsion.gameaccelerator.AcceleratorManager
import com.transsion.gameaccelerator.IdRes
import com.transsion.gameaccelerator.LayoutRes
import com.transsion.gameaccelerator.StringRes

internal class AccelerateTabWindow(
    context: Context,
    parentFloatWindow: AccelerateFloatWindow,
) : NavigationFrameLayout(context, parentFloatWindow) {

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    /**
     * Passed to PageAdapter so that every page can navigate through this window and use its
     * lifecycle scope.
     */
    private var floatWindow = parentFloatWindow

    /**
     * initViews looks views up by id at once and force-unwraps some of them, so the layout from
     * getLayoutResID must already be inflated when this block runs.
     */
    init {
        initViews()
    }

    private fun initViews() {
        findViewById<ImageView>(IdRes.accelerateClose)!!.setOnClickListener(::onCloseClick)

        tabLayout = findViewById(IdRes.accelerateTabs)
        viewPager = findViewById(IdRes.acceleratePager)

        // The order must match PageAdapter positions 0, 1 and 2, because bindTabTitle indexes this
        // list by position; a page beyond three titles would throw IndexOutOfBoundsException.
        val titles = ArrayList<String>()
        titles.add(context.getString(StringRes.accelerateTabBoost))
        titles.add(context.getString(StringRes.accelerateTabVip))
        titles.add(context.getString(StringRes.accelerateTabQna))

        val pageAdapter = PageAdapter(floatWindow)
        viewPager?.let {
            it.adapter = pageAdapter
        }

        /**
         * 禁止左右滑动
         */
        viewPager?.isUserInputEnabled = false

        // The adapter is set first because TabLayoutMediator refuses to attach to a ViewPager2
        // that has no adapter; the true flags turn on auto-refresh and smooth scrolling to the
        // chosen tab.
        TabLayoutMediator(tabLayout!!, viewPager!!, true, true) { tab, position ->
            bindTabTitle(titles, tab, position)
        }.attach()
    }

    private fun bindTabTitle(
        titles: List<String>, tab: TabLayout.Tab, position: Int
    ) {
        tab.text = titles[position]
    }

    private fun onCloseClick(view: View) {
        navigateToRoot()
    }

    override fun getLayoutResID(): Int {
        return LayoutRes.accelerateTabWindow
    }

    fun showFirstTab() {
        viewPager?.setCurrentItem(0, true)
    }

    fun showSecondTab() {
        viewPager?.setCurrentItem(1, true)
    }

    /**
     * The pager keeps the callback until removePageChangeCallback is called with the same
     * instance.
     */
    fun addPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager?.registerOnPageChangeCallback(callback)
    }

    fun removePageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager?.unregisterOnPageChangeCallback(callback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the adapter drops the pager's link to the pages, which hold a reference to the
        // float window.
        viewPager?.adapter = null

        // This runs on every detach, so closing the window always starts the delayed stop.
        AcceleratorManager.instance.stopDelayed()
    }

    companion object
}
