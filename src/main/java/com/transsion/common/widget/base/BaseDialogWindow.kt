/*
 * Makes a floating window a LifecycleOwner whose LifecycleRegistry follows the window view:
 * attaching moves it to RESUMED and detaching moves it to DESTROYED. show replaces a destroyed
 * registry, so each showing gets a fresh lifecycle, and anything keyed to it, such as
 * lifecycleScope, starts anew. The layout parameters describe a full-screen, non-focusable, dimmed
 * window whose type the subclass chooses.
 */
package com.transsion.common.widget.base

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.transsion.common.smartutils.util.SpUtils

/**
 * 通过 LifecycleRegistry 提供生命周期的对话框悬浮窗
 */
abstract class BaseDialogWindow(context: Context) : BaseFloatWindow(context),
    LifecycleOwner {
    private var currentRegistry: LifecycleRegistry? = null

    /**
     * The registry is created on first access, and again when the window is shown after its
     * previous registry was destroyed.
     */
    private val lifecycleRegistry: LifecycleRegistry
        get() = currentRegistry ?: LifecycleRegistry(this@BaseDialogWindow).also {
            currentRegistry = it
        }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onShown() {

    }

    override fun onRemoveView() {

    }

    override fun onInflated() {

    }

    open fun getTitle(): String {
        return ""
    }

    override fun show() {
        // A window shown again gets a new registry before onInflated, so work started there runs.
        if (currentRegistry?.currentState == Lifecycle.State.DESTROYED) {
            currentRegistry = null
        }
        super.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LifecycleRegistry steps through CREATED and STARTED on the way, so observers receive
        // each event in between.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Moving to DESTROYED ends work tied to this lifecycle, such as coroutines in
        // lifecycleScope.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun createLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            type = getWindowType()
            format = PixelFormat.RGBA_8888
            // FLAG_DIM_BEHIND together with dimAmount 0.6 darkens what lies behind the window, and
            // FLAG_NOT_FOCUSABLE keeps key input out of it.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            setDisplayCutoutMode()
            title = this@BaseDialogWindow.getTitle()
            gravity = Gravity.START
            // The size comes from SpUtils rather than from a parent, and the cutout mode lets
            // content extend into the display cutout on the short edges.
            width = SpUtils.getScreenWidth()
            height = SpUtils.getScreenHeight()
            dimAmount = 0.6f
        }
    }

    abstract fun getWindowType(): Int
    private fun WindowManager.LayoutParams.setDisplayCutoutMode() {
        layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
