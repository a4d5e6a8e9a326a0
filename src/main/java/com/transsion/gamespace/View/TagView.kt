/*
 * Wraps one tag view as its first child and reserves one extra drawable-state slot for it.
 */
package com.transsion.gamespace.View

import android.content.Context
import android.view.View
import android.widget.FrameLayout

internal class TagView(context: Context?) : FrameLayout(context!!) {

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserve one extra state slot
        return super.onCreateDrawableState(extraSpace + 1)
    }

    /**
     * Returns child 0, so the tag view must be the first child added.
     */
    val tagView: View
        get() = getChildAt(0)
}
