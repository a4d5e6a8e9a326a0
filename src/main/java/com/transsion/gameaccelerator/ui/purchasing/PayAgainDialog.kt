/*
 * Dialog page offering to retry a payment: its buttons go back, run a caller-supplied retry
 * callback, or close the window after possibly restarting the parent's carousel. Listeners are
 * bound during construction, and setPayAgain must be called before the retry button is tapped.
 */
package com.transsion.gameaccelerator.ui.purchasing

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.transsion.common.widget.base.BaseDialogPage
import com.transsion.common.widget.base.BaseDialogWindowEx
import com.transsion.gameaccelerator.R.id as IdRes
import com.transsion.gameaccelerator.R.layout as LayoutRes
import com.transsion.gameaccelerator.ui.AccelerateFloatWindow

class PayAgainDialog(context: Context, navigationParent: BaseDialogWindowEx) :
    BaseDialogPage(context, navigationParent) {
    /**
     * Declared lateinit, so tapping the retry button before setPayAgain throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payAgain: () -> Unit
    override fun getLayoutResID(): Int {
        return LayoutRes.payAgainDialog
    }

    init {
        setupListeners()
    }

    private fun setupListeners() {
        findViewById<ImageView>(IdRes.closeIcon)!!.setOnClickListener(this::onCloseClicked)
        findViewById<Button>(IdRes.payAgainButton)!!.setOnClickListener(this::onPayAgainClicked)
        findViewById<Button>(IdRes.confirmButton)!!.setOnClickListener(this::onConfirmClicked)
    }

    private fun onCloseClicked(view: View) {
        goBack()
    }

    private fun onPayAgainClicked(view: View) {
        payAgain.invoke()
    }

    /**
     * The safe cast means startCarousel runs only when the parent is an AccelerateFloatWindow;
     * closeWindow runs in every case.
     */
    private fun onConfirmClicked(view: View) {
        (navigationParent as? AccelerateFloatWindow)?.apply {
            startCarousel()
        }

        closeWindow()
    }

    fun setPayAgain(payAgain: () -> Unit) {
        this.payAgain = payAgain
    }
}
