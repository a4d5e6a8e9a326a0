/*
 * View helpers for fading alpha and toggling visibility.
 */
package com.transsion.common.smartutils.util

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Returns the animator so callers can chain or cancel it; a null listener clears any listener left
 * by an earlier animation on this view.
 */
fun View.animateAlpha(
    alpha: Float,
    duration: Long = 300L,
    listener: Animator.AnimatorListener? = null
): ViewPropertyAnimator = animate()
    .setInterpolator(FastOutSlowInInterpolator())
    .setDuration(duration)
    .alpha(alpha)
    .setListener(listener)

/**
 * hide and gone both set GONE, so the view takes no layout space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
