/*
 * Starts acceleration as soon as its layout is inflated and plays a one-shot Lottie animation when
 * the start event arrives. It listens to the state manager's start callbacks from inflation until
 * detachment. A start event loads the animation and closes the dialog when the animation ends. An
 * error message instead shows a toast and closes the dialog at once.
 */
package com.transsion.gameaccelerator.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.transsion.common.widget.base.BaseDialogWindow
import com.transsion.gameaccelerator.AccelerateEventListener
import com.transsion.gameaccelerator.AccelerateStateManager
import com.transsion.gameaccelerator.AcceleratorManager
import com.transsion.gameaccelerator.R.id as IdRes
import com.transsion.gameaccelerator.R.layout as LayoutRes
import com.transsion.gameaccelerator.R.string as StringRes
import com.transsion.common.smartutils.util.ToastUtil

class AccelerateAnimationDialog(context: Context) : BaseDialogWindow(context), AccelerateEventListener {

    private var animationView: LottieAnimationView? = null
    private var messageView: TextView? = null

    override fun getLayoutResID(): Int {
        return LayoutRes.accelerateAnimation
    }

    override fun onInflated() {
        animationView = findViewById(IdRes.animationView)
        messageView = findViewById(IdRes.messageView)

        // Registered before start() is called, so the dialog is already listening when
        // acceleration begins.
        AccelerateStateManager.instance.addStartCallback(this)

        // UI 弹窗启动加速
        AcceleratorManager.instance.start(context.applicationContext)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here keeps a detached dialog from receiving later start events.
        AccelerateStateManager.instance.removeStartCallback(this)
    }

    override fun onDismissed() {
        super.onDismissed()
        animationView?.clearAnimation()
        animationView = null
    }

    override fun getWindowType(): Int {
        return 2
    }

    override fun onStarted() {
        messageView?.setText(context.getString(StringRes.acceleratingMessage))
        // Once onDismissed has cleared the view, a late start event only updates the message and
        // plays nothing.
        val view = animationView ?: return
        view.clearAnimation()
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires a single time and
        // dismisses the dialog.
        view.repeatCount = 0
        view.imageAssetsFolder = view.context.getString(StringRes.imageAssetsFolder)
        view.setAnimation(view.context.getString(StringRes.animationFile))
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }
        })
        view.playAnimation()
    }

    override fun onMessage(errMsg: String) {
        ToastUtil.show(errMsg)
        dismiss()
    }

    override fun onFinished() {
        // Do Nothing
    }

}
