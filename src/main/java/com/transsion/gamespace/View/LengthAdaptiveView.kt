/*
 * For text on two or more lines, trims the measured width down to the widest line and shifts
 * drawing to match. onMeasure removes the unused width, while onDraw translates the canvas left by
 * the full gap for right alignment or by half of it for centre alignment. During that shifted
 * draw, getCompoundPaddingRight reports the shift instead of the real padding. Single-line text,
 * mixed alignment and a layout with no gap all draw normally.
 */
package com.transsion.gamespace.View

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class LengthAdaptiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Non-null only while drawShifted is running.
     */
    private var rightPaddingOverride: Int? = null

    override fun getCompoundPaddingRight(): Int {
        return rightPaddingOverride ?: super.getCompoundPaddingRight()
    }

    // Draws with the canvas moved horizontally, reporting the shift as right padding meanwhile
    private fun drawShifted(canvas: Canvas, shiftX: Int, drawAction: (Canvas) -> Unit) {
        rightPaddingOverride = shiftX
        canvas.save()
        canvas.translate(shiftX.toFloat(), 0f)
        drawAction(canvas)
        rightPaddingOverride = null
        canvas.restore()
    }

    /**
     * Returns 0f when the layout has no lines.
     */
    private fun Layout.maxLineWidthCompat(): Float =
        (0 until lineCount).maxOfOrNull { getLineWidth(it) } ?: 0f

    override fun onDraw(canvas: Canvas) {
        val layoutInfo = layout
        if (layoutInfo == null || layoutInfo.lineCount < 2) {
            super.onDraw(canvas)
            return
        }

        val alignment = layoutInfo.resolveAlignment()

        if (alignment == ExplicitLayoutAlignment.MIXED) {
            super.onDraw(canvas)
            return
        }

        val totalWidth = layoutInfo.width
        val textWidth = ceil(layoutInfo.maxLineWidthCompat()).toInt()

        if (totalWidth == textWidth) {
            super.onDraw(canvas)
            return
        }

        when (alignment) {
            ExplicitLayoutAlignment.RIGHT -> drawShifted(canvas, -(totalWidth - textWidth)) { super.onDraw(it) }
            // The unary minus applies first, so a gap of 27 gives -27 / 2 = -13 in integer
            // division.
            ExplicitLayoutAlignment.CENTER -> drawShifted(canvas, -(totalWidth - textWidth) / 2) { super.onDraw(it) }
            else -> super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val layoutInfo = layout
        if (layoutInfo == null || layoutInfo.lineCount < 2) return

        val widestLine = ceil(layoutInfo.maxLineWidthCompat()).toInt()
        // For example, layout width 200 and a widest line of 173.4, rounded up to 174, remove 26
        // pixels from the measured width.
        val unusedSpace = layoutInfo.width - widestLine

        setMeasuredDimension(measuredWidth - unusedSpace, measuredHeight)
    }
}
