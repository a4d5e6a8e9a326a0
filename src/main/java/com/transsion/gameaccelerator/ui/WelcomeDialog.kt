/*
 * Offers the user a free acceleration trial in a dialog window. trialProduct must be set before
 * inflation, and the dialog closes at once if it gives no trial days. The claim button sends the
 * request down one of three paths chosen by trialType, each run in the dialog's lifecycleScope. On
 * success, the code updates the accelerating and purchase state, shows a toast and reports true to
 * the callback. On failure, it shows a failure toast and reports false. Some early exits close
 * nothing and report nothing.
 */
package com.transsion.gameaccelerator.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.transsion.common.network.ApiException
import com.transsion.common.widget.base.BaseDialogWindow
import com.transsion.gameaccelerator.AccelerateStateManager
import com.transsion.gameaccelerator.AcceleratorManager
import com.transsion.gameaccelerator.IdRes
import com.transsion.gameaccelerator.LayoutRes
import com.transsion.gameaccelerator.ResultCallback
import com.transsion.gameaccelerator.StringRes
import com.transsion.gameaccelerator.api.AccelerateApi
import com.transsion.gameaccelerator.api.FreeProduct
import com.transsion.gameaccelerator.xunyou.TwiceTrialResult
import kotlinx.coroutines.launch
import com.transsion.common.smartutils.util.ToastUtil

/**
 * 加速促销欢迎框
 *
 * - 如果数据错误不显示
 *
 */
internal class WelcomeDialog(
    context: Context,
    private val requestSuccessCallback: ResultCallback
) : BaseDialogWindow(context) {

    /**
     * A null value, or a value with days of 0, closes the dialog in onInflated.
     */
    var trialProduct: TrialProduct? = null

    override fun getWindowType(): Int {
        return 2
    }

    override fun getLayoutResID(): Int {
        return LayoutRes.accelerateWelcomeDialog
    }

    override fun onInflated() {
        val trialDays = trialProduct?.days ?: 0
        if (trialDays == 0) {
            dismiss()
            return
        }
        // For example, 7 days are passed as the format argument of the welcome string.
        findViewById<TextView>(IdRes.accelerateWelcomeText)!!.text =
            context.getString(StringRes.accelerateWelcomeDays, trialDays)
        findViewById<ImageView>(IdRes.accelerateClose)!!.setOnClickListener(::onCloseClick)
        findViewById<Button>(IdRes.accelerateWelcomeClaim)!!.setOnClickListener(::onTrialClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onTrialClick(view: View) {
        dispatchTrialAction()
    }

    /**
     * Even on failure, the accelerating state is set and observers are notified before the
     * callback receives false.
     */
    private fun notifyTrialFailed() {
        AccelerateStateManager.instance.setAcceleratingAndNotify();
        ToastUtil.showToast(StringRes.accelerateTrialFailed)
        requestSuccessCallback.onResult(false)
        dismiss()
    }

    /**
     * The steps run in order inside a new coroutine: isAccelerating is set, the accelerate state
     * is fetched and the purchase flag is cleared, then the toast, the callback with true and the
     * dismiss follow.
     */
    private fun onRequestTrialSuccess(trialDays: Int) {
        lifecycleScope.launch {
            AccelerateStateManager.instance.isAccelerating = true
            AcceleratorManager.instance.getAccelerateState()
            AccelerateStateManager.instance.setPurchaseStateAndNotify(false)
            ToastUtil.showTextToast(
                context.getString(
                    StringRes.accelerateTrialClaimed, trialDays
                )
            )
            requestSuccessCallback.onResult(true)
            dismiss()
       }
    }

    private fun dispatchTrialAction() {
        val trialProduct = trialProduct ?: return
        // Type 1 claims a free product, 2 a first trial and 3 a second trial; any other value does
        // nothing, and the dialog stays open.
        when (trialProduct.trialType) {
            1 -> {
                requestFree(trialProduct.freeProduct);
            }

            2 -> requestFirst(trialProduct.firstTrialDays)
            3 -> requestTwice(trialProduct.twiceTrialResult)
        }
    }

    private fun requestFree(freeProduct: FreeProduct?) {
        if (freeProduct == null) return
        lifecycleScope.launch {
            // A null result ends the coroutine without a callback or dismiss.
            val freeProductResult = AccelerateApi.receiveFreeProduct(freeProduct.productId)
                ?: return@launch
            // A success with a null or invalid body still counts as a failure.
            freeProductResult.onSuccess {
                if (it != null && it.isValid()) {
                    onRequestTrialSuccess(freeProduct.accelerationDays)
                } else {
                    notifyTrialFailed()
                }
            }
            // Only an ApiException with code 430003 is reported as a failure; any other error
            // leaves the dialog open with no callback.
            val exception = freeProductResult.exceptionOrNull()
            if (exception is ApiException) {
                when (exception.code) {
                    430003 -> {
                        notifyTrialFailed()
                    }
                }
            }
        }
    }

    private fun requestFirst(trialDays: Int) {
        lifecycleScope.launch {
            // The days are checked before any request, so 0 or fewer fails without calling the
            // manager.
            if (trialDays <= 0) {
                notifyTrialFailed()
                return@launch
            }
            val state = AcceleratorManager.instance.requestTrial()
            if (state) {
                onRequestTrialSuccess(trialDays)
            } else {
                notifyTrialFailed()
            }
        }
    }

    private fun requestTwice(twiceTrialResult: TwiceTrialResult?) {
        // A missing result or key returns silently, and the dialog stays open.
        twiceTrialResult ?: return
        val twiceTrailKey = twiceTrialResult.twiceTrailKey ?: return
        lifecycleScope.launch {
            val state = AcceleratorManager.instance.requestTwiceTrial(twiceTrailKey)
            if (state) {
                // The success toast uses the days from twiceTrialResult rather than
                // trialProduct.days.
                onRequestTrialSuccess(twiceTrialResult.trialDays)
            } else {
                notifyTrialFailed()
            }
        }
    }
}
