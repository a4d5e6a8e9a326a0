/*
 * Base page for the BaseDialogWindowEx stack: it inflates the subclass layout as its single child
 * and forwards back, root and forward navigation to the owning window. onPause hides the page and
 * onResume shows it, which is how only the top page stays visible.
 */
package com.transsion.common.widget.base

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.lifecycle.LifecycleListener

/**
 * 悬浮窗内可导航的页面容器，导航操作交给 BaseDialogWindowEx 处理
 */
abstract class NavigationFrameLayout(
    context: Context,
    val navigationParent: BaseDialogWindowEx,
) : FrameLayout(context), LifecycleListener {

    init {
        addView(LayoutInflater.from(context).inflate(getLayoutResID(), null))
    }

    /**
     * Shares the window's lifecycle, so coroutines started here are cancelled when the window view
     * detaches.
     */
    val lifecycleScope: LifecycleCoroutineScope
        get() = navigationParent.lifecycleScope

    open fun navigateBack() {
        navigationParent.refreshNavigation()
    }

    open fun navigateToRoot() {
        navigationParent.goToRoot()
    }

    open fun navigateTo(navigationChild: LifecycleListener) {
        navigationParent.navigateTo(navigationChild)
    }

    abstract fun getLayoutResID(): Int

    override fun onPause() {
        visibility = GONE
    }

    override fun onResume() {
        visibility = VISIBLE
    }

    override fun onStop() {

    }

    override fun onUpdate() {

    }
}
