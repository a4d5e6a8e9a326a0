/*
 * Tracks an activity's window size and fold posture and keeps the latest snapshot in windowInfo.
 * Once activity is assigned and this object observes the activity's lifecycle, onCreate collects
 * WindowLayoutInfo from WindowInfoTracker while the host is at least STARTED. Each emission goes
 * through WindowLayoutCollector to onWindowLayoutChanged, which measures the current window and
 * then overrides fold state and orientation from the first FoldingFeature. onConfigurationChanged
 * re-measures but carries over the last fold state. Both paths end in dispatchWindowInfo, which
 * replaces windowInfo only when the new value differs.
 */
package com.transsion.common.base

import android.annotation.SuppressLint
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WindowManagerDelegate : DefaultLifecycleObserver, ComponentCallbacks {

    companion object {
        private const val TAG = "WindowManagerDelegate"
    }

    /**
     * Must be assigned before onCreate or any configuration callback runs, because
     * createWindowInfo and the tracker both read it.
     */
    lateinit var activity: FragmentActivity
    var windowInfo: WindowInfo? = null

    private fun createWindowInfo(): WindowInfo {
        val newWindowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
        val windowWidth = newWindowMetrics.bounds.width()
        val windowHeight = newWindowMetrics.bounds.height()
        val density = activity.resources.displayMetrics.density
        val widthDp = newWindowMetrics.bounds.width() / density
        val heightDp = newWindowMetrics.bounds.height() / density
        // Either dimension under its threshold lowers the class. For example, 411x914 dp
        // (1080x2400 px at density 2.625) is COMPACT because the width is under 600. 700x1000 dp
        // is MEDIUM because the width is under 840, and 900x1000 dp is EXPANDED.
        val windowSizeClass = if (widthDp < 600.0f || heightDp < 480.0f) {
            // compact 窗口
            WindowSizeClass.COMPACT
        } else if (widthDp < 840.0f || heightDp < 900.0f) {
            // medium 窗口
            WindowSizeClass.MEDIUM
        } else {
            // expanded 窗口
            WindowSizeClass.EXPANDED
        }
        return WindowInfo().also {
            it.windowSizeClass = windowSizeClass
            it.width = windowWidth
            it.height = windowHeight
            it.orientation = activity.resources.configuration.orientation
            it.density = density
        }

    }

    // region 折叠屏设备
    private fun isVerticalFold(foldingFeature: FoldingFeature): Boolean {
        return (foldingFeature.state == FoldingFeature.State.HALF_OPENED ||
                foldingFeature.state == FoldingFeature.State.FLAT) &&
                foldingFeature.orientation == FoldingFeature.Orientation.VERTICAL
    }

    private fun isHorizontalFold(foldingFeature: FoldingFeature): Boolean {
        return (foldingFeature.state == FoldingFeature.State.HALF_OPENED ||
                foldingFeature.state == FoldingFeature.State.FLAT) &&
                foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL
    }

    private fun dispatchWindowInfo(windowInfo: WindowInfo) {
        // The comparison uses equals, so whether an unchanged snapshot is skipped depends on how
        // WindowInfo defines equality; only this field and a log line are updated.
        if (this.windowInfo != windowInfo) {
            this.windowInfo = windowInfo
            Log.d(TAG, "onWindowInfoChanged windowInfo:$windowInfo")
        }
    }

    @SuppressLint("RestrictedApi")
    fun onWindowLayoutChanged(
        newLayoutInfo: WindowLayoutInfo
    ) {
        val windowInfo = createWindowInfo()
        Log.d(TAG, "onWindowLayoutChanged: $windowInfo")
        val foldingFeature =
            newLayoutInfo.displayFeatures.filterIsInstance<FoldingFeature>()
                .firstOrNull()
        if (foldingFeature == null) {
            dispatchWindowInfo(windowInfo)
            return
        }
        val isSeparating = foldingFeature.isSeparating
        val orientation = foldingFeature.orientation
        val foldingOcclusionType = foldingFeature.occlusionType
        Log.d(
            TAG,
            "foldingFeature: $foldingFeature, isSeparating: $isSeparating, orientation: $orientation, occlusionType: $foldingOcclusionType"
        )
        // A flat or half-opened fold maps to FoldState.FLAT, with orientation forced to landscape
        // for a horizontal hinge and portrait for a vertical one, overriding the configuration
        // value set in createWindowInfo; any other case becomes FOLD.
        if (isHorizontalFold(foldingFeature)) {
            windowInfo.foldState = FoldState.FLAT
            windowInfo.orientation = ORIENTATION_LANDSCAPE
        } else if (isVerticalFold(foldingFeature)) {
            windowInfo.foldState = FoldState.FLAT
            windowInfo.orientation = ORIENTATION_PORTRAIT
        } else {
            windowInfo.foldState = FoldState.FOLD
        }
        dispatchWindowInfo(windowInfo)
    }
    // endregion

    private class WindowLayoutCollector(private val delegate: WindowManagerDelegate) : FlowCollector<WindowLayoutInfo> {

        override suspend fun emit(newLayoutInfo: WindowLayoutInfo) {
            handleLayout(newLayoutInfo)
        }

        private suspend fun handleLayout(newLayoutInfo: WindowLayoutInfo) {
            delegate.onWindowLayoutChanged(newLayoutInfo)
        }

    }

    override fun onCreate(owner: LifecycleOwner) {
        Log.d(TAG, "onCreate host: ${activity::class.simpleName}")
        owner.lifecycleScope.launch {
            // Collection is cancelled when the host drops below STARTED and restarted each time it
            // returns, so a stopped activity receives no layout updates.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity).collect(WindowLayoutCollector(this@WindowManagerDelegate))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.d(TAG, "onConfigurationChanged: $newConfig")
        // Configuration changes carry no fold data, so the previous fold state is copied onto the
        // freshly measured size and orientation; this needs a snapshot from an earlier dispatch.
        val newWindowInfo = createWindowInfo().also {
            it.foldState = windowInfo!!.foldState
        }
        dispatchWindowInfo(newWindowInfo)
    }

    override fun onLowMemory() {
        // ignore
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "onDestroy host: ${activity::class.simpleName}")
        activity.lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }
}
