/*
 * Serves as the base for each tab page, a RecyclerView holder built from a view binding. It gives
 * subclasses the float window's lifecycle scope and navigation. PageAdapter calls bindPage on bind
 * and the attach and detach hooks as views enter and leave the window.
 */
package com.transsion.gameaccelerator.ui

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.lifecycle.LifecycleListener as NavigationChild

internal abstract class BaseAcceleratePage(
    binding: ViewBinding,
    var floatWindow: AccelerateFloatWindow?
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context

    /**
     * Read anew on each access, so this becomes null once floatWindow is set to null.
     */
    val lifecycleScope: LifecycleCoroutineScope? get() = floatWindow?.lifecycleScope

    open fun onPageAttached() {}

    open fun onPageDetached() {}

    abstract fun bindPage()

    fun addNavigationChild(navigationChild: NavigationChild) {
        floatWindow?.navigateTo(navigationChild)
    }

    fun dismissWindow() {
        floatWindow?.refreshNavigation()
    }

    companion object
}
