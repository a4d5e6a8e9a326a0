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
import com.transsion.gameaccelerator.IdRes
import com.transsion.gameaccelerator.LayoutRes
import com.transsion.gameaccelerator.StringRes
import util.ToastUtil

class AccelerateAnimationDialog(context: Context) : BaseDialogWindow(context), AccelerateEventListener {

    private var animationView: LottieAnimationView? = null
    private var messageView: TextView? = null

    override fun getLayoutResID(): Int {
        return LayoutRes.accelerateAnimation
    }

    override fun initView() {
        animationView = findViewById(IdRes.animationView)
        messageView = findViewById(IdRes.messageView)

        AccelerateStateManager.instanceHolder.addListener(this)

        // UI 弹窗启动加速
        AcceleratorManager.getInstance().start(context.applicationContext)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AccelerateStateManager.instanceHolder.removeListener(this)
    }

    override fun release() {
        super.release()
        animationView?.clearAnimation()
        animationView = null
    }

    override fun getPriority(): Int {
        return 2
    }

    override fun onStarted() {
        messageView?.setText(context.getString(StringRes.acceleratingMessage))
        val view = animationView ?: return
        view.clearAnimation()
        view.repeatCount = 0
        view.imageAssetsFolder = view.context.getString(StringRes.imageAssetsFolder)
        view.setAnimation(view.context.getString(StringRes.animationFile))
        view.g(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }
        })
        view.v()
    }

    override fun onMessage(errMsg: String) {
        ToastUtil.show(errMsg)
        dismiss()
    }

    override fun onFinished() {
        // Do Nothing
    }

}
