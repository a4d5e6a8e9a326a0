/*
 * Tracks a bottom sheet's expanded or collapsed state without dragging or animating it. The state
 * changes only through setState, which tells every callback a fixed slide offset and then the new
 * state. The sheet view is captured on layout or by from(), and callbacks fire only once a sheet
 * is known.
 */
package com.transsion.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Behaviour of a bottom sheet inside a CoordinatorLayout (set on the sheet with app:layout_behavior):
 * the sheet is either expanded (3) or collapsed (4); a change of state tells the callbacks the new
 * slide offset (1 expanded, 0 collapsed) and the new state.
 */
class OSBottomSheetBehavior<V : View>(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    interface BottomSheetCallback {
        fun onSlide(bottomSheet: View, slideOffset: Float)
        fun onStateChanged(bottomSheet: View, newState: Int)
    }

    private val callbacks = mutableListOf<BottomSheetCallback>()
    private var sheet: V? = null
    var state = STATE_COLLAPSED
        private set

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = child
        // Returning false lets CoordinatorLayout lay the child out the normal way; the call is
        // used only to remember the sheet.
        return false
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.add(callback)
    }

    fun setState(newState: Int) {
        // Only 3 and 4 pass, so a repeat of the current state or a value such as 5 returns at
        // once.
        if (newState == state || (newState != STATE_EXPANDED && newState != STATE_COLLAPSED)) return
        state = newState
        // Before any sheet is known the state still changes, but no callback hears of that change.
        val view = sheet ?: return
        val offset = if (newState == STATE_EXPANDED) 1F else 0F
        // A copy is iterated, so a callback that registers another one during dispatch does not
        // break the loop.
        callbacks.toList().forEach {
            it.onSlide(view, offset)
            it.onStateChanged(view, newState)
        }
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4

        @JvmStatic
        fun from(view: View): OSBottomSheetBehavior<View> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            @Suppress("UNCHECKED_CAST")
            val behavior = params.behavior as? OSBottomSheetBehavior<View>
                ?: throw IllegalArgumentException("The view is not associated with OSBottomSheetBehavior")
            // Remembering the view here lets setState notify callbacks even before the first
            // layout.
            behavior.sheet = view
            return behavior
        }
    }
}
