/*
 * prepareItem sets itemCount to one past the given index, reset sets it to 0, and draw outlines
 * the child at selected only while selected is within 0 until itemCount.
 */
package effects

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

/**
 * Selection effect of a tag row: remembers which tags the row laid out and outlines the selected
 * one when the row draws; refreshing clears the selection.
 */
class TagSelector {
    private var itemCount = 0
    var selected = -1
    private var row: ViewGroup? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f }

    fun reset() {
        itemCount = 0
    }

    fun prepareItem(index: Int) {
        // Preparing index 4 and then 2 leaves itemCount at 3, so a selected 3 or 4 is no longer
        // drawn.
        itemCount = index + 1
    }

    fun refresh(view: View) {
        selected = -1
        row = view as? ViewGroup
        view.invalidate()
    }

    fun draw(canvas: Canvas) {
        val tag = row?.takeIf { selected in 0 until itemCount }?.getChildAt(selected) ?: return
        canvas.drawRect(tag.left.toFloat(), tag.top.toFloat(), tag.right.toFloat(), tag.bottom.toFloat(), paint)
    }
}
