/*
 * Inflates a message layout into a FrameLayout and builds its text by inserting the try-again
 * string into the empty-message format, marking the inserted part as a ClickableSpan. The
 * constructor inflates first, then reads attributes, then sets up the text, because the last two
 * steps write to the messageView found during inflation. Tapping the span calls the registered
 * TryAgainCallback, and setState sets visibility for each state constant and can replace the
 * message text.
 */
package com.transsion.common.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import res.R.color as ColorRes
import res.R.id as IdRes
import res.R.layout as LayoutRes
import res.R.string as StringRes
import res.R.styleable as StyleableRes

/**
 * 一个公共的空布局，按状态显示或隐藏，点击提示文字中的可点击部分时回调 TryAgainCallback
 */
class EmptyView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
        applyAttributes(attrs)
        setupMessage()
    }

    companion object {
        const val STATE_LOADING = 1
        const val STATE_EMPTY = 2
        const val STATE_ERROR = 3
    }

    /**
     * Only one callback is held: setTryAgainCallback replaces it, and taps before any callback is
     * set do nothing.
     */
    private var tryAgainCallback: TryAgainCallback? = null
    private var messageView: TextView? = null
    private var clickTextColor: Int? = null
    /**
     * Created with the instance, before the constructor body runs, so setupMessage can attach it;
     * it reads tryAgainCallback and clickTextColor when tapped or drawn, not when created.
     */
    private val clickSpan = TryAgainSpan(this)

    private fun applyAttributes(attrs: AttributeSet?) {
        // 读取属性
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.EmptyView)

        // 加载属性
        messageView?.setTextColor(typedArray.getColor(StyleableRes.EmptyView_textColor, Color.BLACK))

        clickTextColor = typedArray.getColor(
            StyleableRes.EmptyView_clickTextColor, context.getColor(
                ColorRes.click_text_color
            )
        )

        // 释放资源
        typedArray.recycle()
    }


    private fun setupMessage() {
        // 设置文本并添加可点击部分
        val fullText = context.resources.getString(StringRes.try_again)
        val text = context.getString(StringRes.empty_message, fullText)
        // indexOf finds the first occurrence; if the formatted message does not contain the
        // try-again text, the message is shown with no clickable part.
        val startIndex = text.indexOf(fullText)
        if (startIndex == -1) {
            messageView?.text = text
            return
        }
        // Example: a 20-character message whose 5-character try-again text starts at index 15 gets
        // the span over 15 to 20.
        val endIndex = startIndex + fullText.length
        val span = SpannableStringBuilder(text).apply {
            setSpan(
                clickSpan,
                startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        messageView?.text = span
    }

    private class TryAgainSpan(private val emptyView: EmptyView) : ClickableSpan() {
        override fun onClick(widget: View) {
            emptyView.tryAgainCallback?.onTryAgain()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Uses the resource colour when clickTextColor has not been read yet.
            val clickTextColor = emptyView.clickTextColor ?: run {
                emptyView.context.getColor(ColorRes.click_text_color)
            }
            ds.color = clickTextColor
            ds.isUnderlineText = false
        }
    }

    private fun initViews() {
        // Inflating with this as the root attaches the layout directly. LinkMovementMethod routes
        // touches on the text to ClickableSpan.onClick, and the transparent highlight hides the
        // background shown on tap.
        LayoutInflater.from(context).inflate(LayoutRes.layout_empty_view, this)

        // 设置文本和点击事件
        messageView = findViewById(IdRes.tv_message)
        // 设置MovementMethod以处理点击事件
        messageView?.movementMethod = LinkMovementMethod.getInstance()
        // 清除link的背景颜色
        messageView?.highlightColor = context.getColor(android.R.color.transparent)
    }

    interface TryAgainCallback {
        fun onTryAgain()
    }

    fun setTryAgainCallback(tryAgainCallback: TryAgainCallback) {
        this.tryAgainCallback = tryAgainCallback
    }

    // 自定义的设置状态方法
    fun setState(state: Int, message: String? = null) {
        // Loading and empty both show the view and error hides it; any other value leaves
        // visibility unchanged. A non-null message replaces the text with plain text, which drops
        // the clickable span.
        when (state) {
            STATE_LOADING -> {
                visibility = VISIBLE
            }

            STATE_EMPTY -> {
                visibility = VISIBLE
            }

            STATE_ERROR -> {
                visibility = GONE
            }
        }
        message?.let { messageView?.text = it }
    }

}
