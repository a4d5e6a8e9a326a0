/*
 * Starts a payment and receives its result. launch stores the PayInfo and PayResultCallback in
 * companion fields and opens this activity, and onCreate then opens PayOrderActivity.
 * PayOrderActivity reports back through launchResult, and onNewIntent maps the type and error code
 * onto the stored callback before finishing. The companion fields are shared, so a second launch
 * replaces the pending request and callback.
 */
package com.transsion.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.transsion.common.smartutils.util.LogUtils
import com.transsion.pay.paysdk.manager.entity.OrderEntity
import p4.PayResultCallback

internal class `StartPayActivity` : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PayOrderActivity.start(this, pendingPayInfo!!)
    }

    public override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // With no payTypeKey extra, the type reads as 0, so an intent without extras starts the
        // payment again. A null intent gives null, which falls through to the failure branch.
        val type = newIntent?.getIntExtra("payTypeKey", 0)
        val orderEntity = newIntent?.getSerializableExtra("payResultKey") as? OrderEntity
        LogUtils.log("StartPayActivity", "onNewIntent" + type)
        // 类型0: 发起支付, 1: 支付成功, 其他: 支付失败
        if (type == 0) {
            PayOrderActivity.start(this, pendingPayInfo!!)
            return
        }
        if (type == 1) {
            pendingCallback?.onPaySuccess(orderEntity, pendingPayInfo)
        } else {
            // Defaults to 102 when absent. Code 114 is treated as a user cancel, and any other
            // code as a failure.
            val errorCode = newIntent?.getIntExtra("payErrorCodeKey", 102)
            LogUtils.log("StartPayActivity", "errorCode" + errorCode)
            if (errorCode == 114) {
                pendingCallback?.onCancel()
            } else {
                pendingCallback?.onPayFailed(orderEntity, pendingPayInfo)
            }
        }
        finish()
    }

    companion object {

        private var pendingPayInfo: PayInfo? = null
        private var pendingCallback: PayResultCallback? = null
        private fun setPayCallback(callback: PayResultCallback) {
            this.pendingCallback = callback
        }

        private fun setPayInfo(payInfo: PayInfo) {
            this.pendingPayInfo = payInfo
        }

        /**
         * Type 1 means success and any other non-zero type means failure. The error code is only
         * read for failures.
         */
        fun launchResult(context: Context, extra: OrderEntity?, type: Int, errorCode: Int) {
            val i = Intent(context, StartPayActivity::class.java)
            i.putExtra("payResultKey", extra)
            i.putExtra("payTypeKey", type)
            i.putExtra("payErrorCodeKey", errorCode)
            context.startActivity(i)
        }


        fun launch(context: Context, payInfo: PayInfo, payCallback: PayResultCallback) {
            setPayInfo(payInfo)
            setPayCallback(payCallback)
            val i = Intent(context, StartPayActivity::class.java)
            context.startActivity(i)
        }

    }
}
