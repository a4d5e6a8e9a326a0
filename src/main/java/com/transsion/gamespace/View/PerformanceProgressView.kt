/*
 * Shows a Lottie animation with a title and a value text, and drives the animation's progress (a
 * 0–1 fraction) with one reusable ValueAnimator. animateProgress takes a 0–100 percent, reads the
 * current Lottie progress as the start point and hands the fraction to startProgressAnimation.
 * Each animator frame goes to updateProgress, which moves the Lottie frame and rewrites the value
 * text with either the caller's custom text or the formatted percent. The animator is cancelled by
 * stopAnimation and on detach. setIsRight mirrors the side padding of both texts.
 */
package com.transsion.gamespace.View

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.transsion.gamespace.R
import com.airbnb.lottie.LottieAnimationView
import com.transsion.common.smartutils.util.ConditionUtils
import com.transsion.common.smartutils.util.NumberUtils
import com.transsion.common.widget.NunChangeTextView
import kotlin.math.abs

class PerformanceProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private var SHORT_DURATION = 200L
        private var ANIMATION_DURATION = 1000L
        private var MAX_PROGRESS = 100
        private var THRESHOLD = 0.05f
    }

    private var animator: ValueAnimator? = null
    private var lottieView: LottieAnimationView? = null
    private var titleView: TextView? = null
    private var valueView: NunChangeTextView? = null
    /**
     * Start value of the next animation as a 0–1 fraction; only animateProgress refreshes it, so
     * calling startProgressAnimation directly starts from the last value read there.
     */
    private var progress = 0f
    /**
     * When non-empty, this replaces the percent text on every animation frame.
     */
    private var customText = ""
    private var sidePadding = 0

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.gs_performance_progress_view, this)

        lottieView = findViewById(R.id.progressAnimation)
        titleView = findViewById(R.id.progressTitle)
        valueView = findViewById(R.id.progressValue)
        sidePadding = context.resources.getDimensionPixelSize(R.dimen.progressSidePadding)

    }

    fun stopAnimation() {
        animator?.cancel()
        lottieView?.cancelAnimation()
        lottieView?.clearAnimation()
    }

    fun setAnimationSource(aniFile: String, imageAssetsFolder: String) {
        lottieView?.setAnimation(aniFile)
        lottieView?.setImageAssetsFolder(imageAssetsFolder)
    }

    fun animateProgress(targetPercent: Float, string: String) {
        // Example: Lottie at 0.3 and targetPercent 80 animates from 0.3 to 0.8.
        progress = lottieView?.progress ?: 0.0f
        startProgressAnimation(targetPercent / MAX_PROGRESS, string)
    }

    fun setTexts(titleRes: String, contains: String) {
        titleView?.text = titleRes
        valueView?.text = contains
    }

    fun startProgressAnimation(target: Float, customText: String) {
        val delta = abs(target - progress)
        val duration = ANIMATION_DURATION
        this.customText = customText
        // A running animation is stopped before its values are replaced; the new run starts from
        // progress, not from the point where the old one stopped.
        animator?.cancel()
        // Created once and reused, so the update listener is attached only one time.
        if (animator == null) {
            animator = ValueAnimator().apply {
                interpolator = FastOutSlowInInterpolator()
                addUpdateListener { updateProgress(it) }
            }
        }
        // Runs from progress to target over ANIMATION_DURATION (1000 ms).
        animator?.setFloatValues(progress, target)
        animator?.setDuration(duration)
        animator?.start()
    }

    private fun updateProgress(updatedAnimator: ValueAnimator) {
        val progress = updatedAnimator.animatedValue as Float
        lottieView?.progress = progress
        // Example: an animated value of 0.42 with empty customText shows formatPercent(42).
        valueView?.text = if (customText != "") customText else formatPercent(progress * MAX_PROGRESS)
    }

    /**
     * Takes a 0–100 percent and divides it back to a fraction for NumberUtils.getPercentStr, using
     * the percentFormat string as the pattern.
     */
    fun formatPercent(percent: Float): CharSequence {
        return NumberUtils.getPercentStr(
            percent.toDouble() / MAX_PROGRESS,
            context.getString(R.string.percentFormat)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops frame updates from reaching the views once the view is off screen.
        animator?.cancel()
    }

    /**
     * Left and right padding take 0 and sidePadding in opposite order, so the side padding lands
     * on exactly one side depending on isRight.
     */
    fun setIsRight(isRight: Boolean) {
        titleView?.let {
            it.setPadding(
                ConditionUtils.select<Int>(isRight, 0, sidePadding),
                it.paddingTop,
                ConditionUtils.select<Int>(isRight, sidePadding, 0),
                it.paddingBottom
            )
        }
        valueView?.let {
            it.setPadding(
                ConditionUtils.select<Int>(isRight, 0, sidePadding),
                it.paddingTop,
                ConditionUtils.select<Int>(isRight, sidePadding, 0),
                it.paddingBottom
            )
        }
    }

    fun setTitle(titleRes: String) {
        titleView?.text = titleRes
    }

    fun releaseViews() {
        // After this, the safe calls on lottieView do nothing; a later startProgressAnimation
        // builds a new animator.
        animator = null
        lottieView = null
    }
}
