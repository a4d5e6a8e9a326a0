/*
 * A text view that offers a public slot for a ValueAnimator created elsewhere, and cancels
 * whatever animator is stored there when the view is detached from its window.
 */
package com.transsion.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NunChangeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    var animator: ValueAnimator? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.apply {
            cancel()
        }
    }
}
