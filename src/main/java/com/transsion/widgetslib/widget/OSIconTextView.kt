/*
 * Shows glyphs from an icon font bundled in assets as a clickable, centered TextView. Setup in
 * init loads the font, applies the theme color list, and reads a fixed icon dimension that
 * onMeasure later uses. A 24dp text size is applied only when textSize does not resolve from the
 * attributes.
 */
package com.transsion.widgetslib.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import app.ids.theme.ColorIds
import app.ids.theme.SizeIds

class OSIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : TextView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        val TTF_RES = "oscommonicon.ttf"
    }

    /**
     * Pixel size read from SizeIds.iconSize in init; it stays 0 only before init runs.
     */
    private var iconSize = 0

    init {
        typeface = Typeface.createFromAsset(context.assets, TTF_RES)
        isClickable = true
        setTextColor(context.getColorStateList(ColorIds.iconTextColor))
        iconSize = context.resources.getDimensionPixelSize(SizeIds.iconSize)
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
        // getValue returns false when no textSize value resolves, which decides the fallback
        // below.
        val hasTextSize = a.getValue(0, TypedValue())
        a.recycle()
        // Fall back to a default size when no textSize was given in the layout
        if (!hasTextSize) setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasure = widthMeasureSpec
        var heightMeasure = heightMeasureSpec
        // Without exact constraints on both sides, measure to the fixed icon size
        if ((MeasureSpec.getMode(widthMeasure) == MeasureSpec.AT_MOST
                    || MeasureSpec.getMode(widthMeasure) == MeasureSpec.UNSPECIFIED)
            && (MeasureSpec.getMode(heightMeasure) == MeasureSpec.AT_MOST
                    || MeasureSpec.getMode(heightMeasure) == MeasureSpec.UNSPECIFIED)
        ) {
            // Example: with iconSize 72px and wrap_content on both sides, the view measures 72x72.
            // If either side is EXACTLY, normal TextView measuring applies.
            widthMeasure = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY)
            heightMeasure = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasure, heightMeasure)
    }
}
