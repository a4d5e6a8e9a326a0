/*
 * Fakes a medium-bold weight by setting its own text paint to fill and also stroke the glyphs with
 * a 0.8 px line, set again before every draw.
 */
package com.transsion.gamespace.View

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

class MediumBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    private val strokeWidth: Float = 0.8f

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
