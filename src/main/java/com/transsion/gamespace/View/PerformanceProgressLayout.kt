/*
 * Hosts a progress view from an inflated layout and feeds it texts and a side flag read from its
 * XML attributes. setProgress animates that view, and refresh stops it, clears it and removes it.
 * The next setProgress then inflates and binds a fresh view from the same attributes.
 */
package com.transsion.gamespace.View

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.transsion.gamespace.R

class PerformanceProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var progressValue = 0
    private var progressView: PerformanceProgressView? = null
    private var indicatorSize = 0
    /**
     * Kept for the view's lifetime so bindViews can read the attributes again after refresh.
     */
    private val typedArray: TypedArray
    private var label = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.gs_performance_progress, this)
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PerformanceProgressLayout, defStyleAttr, 0)
        bindViews()
    }

    fun stopAnimation() {
        progressView?.stopAnimation()
    }

    fun bindViews() {
        // After refresh the released view is gone, so a new one is inflated.
        if (findViewById<PerformanceProgressView>(R.id.progressView) == null) {
            LayoutInflater.from(context).inflate(R.layout.gs_performance_progress, this)
        }
        // The from, to, title and info attributes must be present as plain strings; a missing or
        // styled value makes these casts throw.
        val fromText = typedArray.getText(R.styleable.PerformanceProgressLayout_progressFromText) as String
        val toText = typedArray.getString(R.styleable.PerformanceProgressLayout_progressToText) as String

        indicatorSize = context.resources.getDimensionPixelSize(R.dimen.progressIndicatorSize)

        // Throws if the layout holds no view with this id.
        val progressView = findViewById<PerformanceProgressView>(R.id.progressView)!!
        progressView.setIsRight(typedArray.getBoolean(R.styleable.PerformanceProgressLayout_progressIsRight, false))

        val titleText = typedArray.getText(R.styleable.PerformanceProgressLayout_progressTitleText) as String
        val infoText = typedArray.getText(R.styleable.PerformanceProgressLayout_progressInfoText) as String
        progressView.setTexts(titleText, infoText)
        progressView.setAnimationSource(fromText, toText)
        this.progressView = progressView
    }

    fun refresh() {
        progressView?.stopAnimation()
        // Clears progressView's contents and removes it, so setProgress inflates and binds a new
        // one.
        progressView?.releaseViews()
        progressView?.let { removeView(it) }
        progressView = null
    }

    fun setProgress(progress: Int, info: String) {
        if (progressView == null) {
            bindViews()
        }

        // Zero progress with empty info replays the last stored value and label without storing
        // anything, so after setProgress(70, "High") a call to setProgress(0, "") animates to 70
        // with "High".
        if (progress == 0 && info == "") {
            progressView?.animateProgress(progressValue.toFloat(), label)
        } else {
            progressValue = progress
            label = info
            progressView?.animateProgress(progress.toFloat(), info)
        }
    }
}
