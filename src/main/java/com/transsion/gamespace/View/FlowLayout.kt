/*
 * Arranges children left to right in rows, wrapping to a new row when the next child plus its
 * horizontal margins would pass the width inside the padding. onMeasure measures every visible
 * child and sizes the container from the widest row and the summed row heights. onLayout then
 * repeats the same wrapping on the measured sizes, records each row in three parallel lists and
 * places the rows from top to bottom. An alignment attribute decides whether each row starts at
 * the left padding, is centred, or is pushed to the right edge. Children must carry
 * MarginLayoutParams, which the generate methods supply.
 */
package com.transsion.gamespace.View

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import com.transsion.gamespace.R

open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Rows of children as last built by onLayout; index i here matches index i in mLineHeight and
     * mLineWidth, and all three are cleared and refilled on every layout pass.
     */
    var mAllViews: MutableList<MutableList<View>> = ArrayList()

    var mLineHeight: MutableList<Int> = ArrayList()

    /**
     * Read from the flowLayoutAlignment attribute; when the attribute is absent it stays -1, which
     * is ALIGN_LEFT.
     */
    private var alignment: Int = -1

    var mLineWidth: MutableList<Int> = ArrayList()
    /**
     * Row being filled during the first loop of onLayout; the second loop reuses it to point at
     * each stored row in turn.
     */
    private var currentLineViews: MutableList<View> = ArrayList()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout)
        alignment = ta.getInt(R.styleable.FlowLayout_flowLayoutAlignment, -1)
        ta.recycle()
    }

    /**
     * Gives inflated children MarginLayoutParams, so the casts in onMeasure and onLayout succeed
     * and margins set in XML are kept.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        mAllViews.clear()
        mLineHeight.clear()
        mLineWidth.clear()
        currentLineViews.clear()

        val width = width

        val cCount = childCount
        var lineWidth = 0
        var lineHeight = 0
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val cWidth = child.measuredWidth
            val cHeight = child.measuredHeight
            // Wraps when the child and its margins do not fit beside the current row: the finished
            // row is stored and the new row starts at this child's height, and if the row was
            // still empty an empty zero-size row is stored first.
            if ((cWidth + lineWidth + lp.leftMargin + lp.rightMargin) > width - paddingLeft - paddingRight) {
                mLineHeight.add(lineHeight)
                mAllViews.add(currentLineViews)
                mLineWidth.add(lineWidth)
                lineWidth = 0
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin
                currentLineViews = ArrayList()
            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin
            lineHeight = max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin)
            currentLineViews.add(child)
        }
        // The last row never triggers a wrap, so it is stored after the loop; with no visible
        // children this stores one empty row.
        mLineHeight.add(lineHeight)
        mLineWidth.add(lineWidth)
        mAllViews.add(currentLineViews)

        var left = paddingLeft
        var top = paddingTop

        val lineNum = mAllViews.size
        for (i in 0 until lineNum) {
            currentLineViews = mAllViews[i]
            lineHeight = mLineHeight[i]
            lineWidth = mLineWidth[i]
            when (alignment) {
                ALIGN_LEFT -> left = paddingLeft
                // Centres the row in the whole width, then shifts it by paddingLeft; for example,
                // width 300, paddingLeft 10 and row width 200 give left = 60.
                ALIGN_CENTER -> left = (width - lineWidth) / 2 + paddingLeft
                ALIGN_RIGHT -> {
                    // For example, width 300, padding 10 on each side and row width 200 give left
                    // = 80, so the row ends at 280; the reversal places the row's first child
                    // rightmost and changes the stored row, which the next pass rebuilds anyway.
                    left = width - (lineWidth + paddingLeft) - paddingRight
                    currentLineViews.reverse()
                }
            }

            for (j in 0 until currentLineViews.size) {
                val child = currentLineViews[j]
                if (child.visibility == GONE) continue
                val lp = child.layoutParams as MarginLayoutParams
                val lc = left + lp.leftMargin
                val tc = top + lp.topMargin
                val rc = lc + child.measuredWidth
                val bc = tc + child.measuredHeight
                child.layout(lc, tc, rc, bc)

                // Advances by the child's full margin box, so the next child's left margin begins
                // after this child's right margin.
                left += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            // Rows stack with no gap, and each row is as tall as its tallest child including
            // vertical margins.
            top += lineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var width = 0
        var height = 0

        var lineWidth = 0
        var lineHeight = 0
        val cCount = childCount
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                // A GONE last child skips the end-of-loop step further down, so the open row is
                // added to the totals here instead.
                if (i == cCount - 1) {
                    width = max(lineWidth, width)
                    height += lineHeight
                }
                continue
            }

            // measureChild hands the child the parent specs minus this view's padding; margins
            // count only in the wrapping sums that follow.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            if (lineWidth + childWidth > widthSize - paddingLeft - paddingRight) {
                width = max(width, lineWidth)
                height += lineHeight
                // the child starts a new line
                lineWidth = childWidth
                lineHeight = childHeight
            } else {
                lineWidth += childWidth
                lineHeight = max(lineHeight, childHeight)
            }

            if (i == cCount - 1) {
                width = max(lineWidth, width)
                height += lineHeight
            }
        }

        // Under EXACTLY the given sizes are kept; in any other mode the container wraps the widest
        // row and the summed row heights plus padding.
        widthSize = if (widthMode == MeasureSpec.EXACTLY) widthSize else width + paddingLeft + paddingRight
        val heightSizeResult = if (heightMode == MeasureSpec.EXACTLY) heightSize else height + paddingTop + paddingBottom

        setMeasuredDimension(widthSize, heightSizeResult)
    }

    companion object {
        private const val ALIGN_LEFT = -1
        private const val ALIGN_CENTER = 0
        private const val ALIGN_RIGHT = 1
    }
}
