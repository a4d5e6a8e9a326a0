package com.transsion.gamespace.View

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.resources.DimenIds
import res.LayoutIds
import app.resources.StyleableIds
import app.resources.ViewIds

class PerformanceProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var progressValue = 0
    private var progressView: PerformanceProgressView? = null
    private var indicatorSize = 0
    /**
     * Never recycled. It stays open so bindViews can read it again later.
     */
    private val typedArray: TypedArray
    private var label = ""

    init {
        LayoutInflater.from(context).inflate(LayoutIds.performanceProgress, this)
        typedArray = context.obtainStyledAttributes(attrs, StyleableIds.performanceProgressLayout, defStyleAttr, 0)
        bindViews()
    }

    fun stopAnimation() {
        progressView?.stopAnimation()
    }

    fun bindViews() {
        // This cast throws if the attribute is absent, since getText then returns null. The same
        // applies to the other text attributes.
        val fromText = typedArray.getText(StyleableIds.progressFromText) as String
        val toText = typedArray.getString(StyleableIds.progressToText) as String

        indicatorSize = context.resources.getDimensionPixelSize(DimenIds.progressIndicatorSize)

        val progressView = findViewById<PerformanceProgressView>(ViewIds.progressView)
        // Throws if the inflated layout has no view with this id.
        progressView.setIsRight(typedArray.getBoolean(StyleableIds.progressIsRight, false))

        val titleText = typedArray.getText(StyleableIds.progressTitleText) as String
        val infoText = typedArray.getText(StyleableIds.progressInfoText) as String
        progressView.setTexts(titleText, infoText)
        progressView.setAnimationSource(fromText, toText)
        this.progressView = progressView
    }

    fun refresh() {
        progressView?.stopAnimation()
        // Clears progressView's contents only. The field stays set, so setProgress does not
        // rebind.
        progressView?.releaseViews()
    }

    fun setProgress(progress: Int, info: String) {
        if (progressView == null) {
            bindViews()
        }

        // Progress 0 with an empty label means "replay". The last stored value and label are
        // animated again without being overwritten.
        if (progress == 0 && info == "") {
            progressView?.animateProgress(progressValue, label)
        } else {
            progressValue = progress
            label = info
            progressView?.animateProgress(progress, info)
        }
    }
}
