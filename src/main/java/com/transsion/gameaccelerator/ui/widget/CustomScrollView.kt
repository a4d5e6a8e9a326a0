/*
 * A ScrollView with an optional scrollListener slot. On each scroll change it lets the base class
 * run first, then reads the current offset, its own height, and the first child's bottom plus the
 * bottom padding.
 */
package com.transsion.gameaccelerator.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class CustomScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    interface ScrollListener

    var scrollListener: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // getChildAt(0) returns null when there is no child, and the read of bottom then throws,
        // so a child must be added before any scroll.
        val childView = getChildAt(0)

        val currentScrollY = scrollY
        val scrollViewHeight = height
        val contentHeight = childView.bottom
        val paddingBottom = paddingBottom
        // 计算内容高度（包括所有子视图的总高度）
        val totalContentHeight = contentHeight + paddingBottom
    }
}
