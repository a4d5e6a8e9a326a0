/*
 * Runs a stack of pages inside the view returned by getParentView, where the last child is the
 * page on top. navigateTo pauses the top page, calls onUpdate on the existing pages and then adds
 * the new one. refreshNavigation stops and removes the top page, then dismisses the window if none
 * remain, or else updates the rest and resumes the new top page.
 */
package com.transsion.common.widget.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.lifecycle.LifecycleListener
import com.transsion.common.smartutils.util.LogUtils

abstract class BaseDialogWindowEx(context: Context) : BaseDialogWindow(context) {
    /**
     * Each navigation method returns without acting when this is null.
     */
    abstract fun getParentView(): ViewGroup?


    open fun refreshNavigation() {
        val parentView = getParentView() ?: return
        removeLastChild()
        if (parentView.childCount == 0) {
            dismiss()
        } else {
            updateChildren()
            resumeLastChild()
        }
    }

    open fun goToRoot() {
        dismiss()
    }

    fun updateChildren() {
        val parentView = getParentView() ?: return
        parentView.children.forEach {
            // Here, children that are not LifecycleListener are logged; the pause, resume and stop
            // helpers skip them without logging.
            if (it is LifecycleListener) {
                it.onUpdate()
            } else {
                LogUtils.e("view must extend  NavigationChild")
            }
        }
    }

    fun pauseLastChild() {
        getLastChildView()?.let {
            if (it is LifecycleListener) {
                it.onPause()
            }
        }
    }

    fun resumeLastChild() {
        getLastChildView()?.let {
            if (it is LifecycleListener) {
                it.onResume()
            }
        }
    }

    fun removeLastChild() {
        val parentView = getParentView() ?: return
        getLastChildView()?.let {
            if (it is LifecycleListener) {
                it.onStop()
            }
            parentView.removeView(it)
        }
    }

    open fun navigateTo(navigationChild: LifecycleListener) {
        pauseLastChild()
        updateChildren()
        if (navigationChild is View) {
            getParentView()?.addView(navigationChild)
        }
    }

    private fun getLastChildView(): View? {
        val parentView = getParentView() ?: return null
        return if (parentView.childCount > 0) {
            parentView.getChildAt(parentView.childCount - 1)
        } else {
            null
        }
    }
}
