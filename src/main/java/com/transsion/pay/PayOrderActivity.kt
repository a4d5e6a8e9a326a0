/*
 * Runs one payment inside its own activity. start puts a PayInfo into the Intent, handleIntent
 * reads it back and initializes PayHelper with this activity as the callback, and onSuccess then
 * starts the payment with this activity as the pay callback. Each outcome goes back to
 * StartPayActivity through launchResult, as type 1 for success or type 2 for any failure, and then
 * this activity finishes. handleIntent must set payInfo before init calls onSuccess, because
 * onSuccess dereferences it.
 */
package com.transsion.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.transsion.common.smartutils.athena.AthenaProvider
import com.transsion.common.smartutils.util.LogUtils
import com.transsion.pay.paysdk.manager.entity.OrderEntity
import p4.PayInitCallback
import t4.StartPayCallback

internal class `PayOrderActivity` : AppCompatActivity(), StartPayCallback, PayInitCallback {

    /**
     * 充值信息
     */
    private var payInfo: PayInfo? = null

    /****** 充值支付逻辑 ***********/

    /**
     * 支付开始
     * @param orderEntity 订单信息
     */
    override fun onPayStart(orderEntity: OrderEntity?) {
        LogUtils.log(orderEntity.toString())
    }

    /**
     * SDK初始化失败
     * @param errorCode
     */
    override fun onError(errorCode: Int) {
        // Init failures arrive here with PayHelper's code, which is either the SDK's own code or
        // 106 when init reports no success.
        finishWithResult(errorCode, null)
    }

    /**
     * 支付失败
     * @param errorCode 错误码
     * @param orderEntity 订单
     */
    override fun onPayFail(errorCode: Int, orderEntity: OrderEntity?) {
        LogUtils.log("PayOrderActivity", "onPayFail" + errorCode)
        // The result is sent before the cancel check, so a cancel (114) both reports a type 2
        // failure carrying code 114 and records the tracking event.
        finishWithResult(errorCode, orderEntity)
        // 114: 用户取消支付
        if (114 == errorCode) {
            AthenaProvider.getInstance()
                .trackEvent("gs_acceleration_vip_pay_cancel_cl", 373760000023L)
        }
    }


    /**
     * 支付成功
     * @param orderEntity 订单
     */
    override fun onPaySuccess(orderEntity: OrderEntity?) {
        LogUtils.log("PayOrderActivity", "onPaySuccess" + orderEntity)
        // 类型1: 支付成功
        StartPayActivity.launchResult(this@PayOrderActivity, orderEntity, 1, 100)
        // Success passes 100 in the error-code slot, and StartPayActivity does not read that value
        // for type 1.
        finish()
    }

    /**
     * 订单已经创建 未开始支付状态
     * @param orderEntity 订单
     */
    override fun onOrderCreated(orderEntity: OrderEntity?) {
        LogUtils.log("PayOrderActivity", "onOrderCreated" + orderEntity)
    }


    /****** * 生命周期***********/


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    /**
     * 处理Intent
     */
    public override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        handleIntent(newIntent)
    }

    public override fun onResume() {
        super.onResume()

    }

    /******* * 外部调用部分***********/

    /**
     * SDK初始化成功, 开始支付
     */
    public override fun onSuccess() {
        // payInfo!! throws if init succeeds before an Intent carrying a PayInfo has been handled.
        PayHelper.getInstance().startPay(this, payInfo!!, this)
    }

    /**
     * 完成充值, 充值设置结果
     * @param errorCode 错误码
     */
    private fun finishWithResult(errorCode: Int, entity: OrderEntity?) {
        // 类型2: 支付失败
        StartPayActivity.launchResult(this@PayOrderActivity, entity, 2, errorCode)
        finish()
    }

    /**
     * 处理充值信息
     * @param is 传递充值信息
     * */
    private fun handleIntent(`is`: Intent?) {
        if (`is` != null) {
            // A missing extra or a null Intent both end with code 102 before any SDK call is made.
            val info: PayInfo? = `is`.getParcelableExtra("payInfoKey")
            payInfo = info
            if (info == null) {
                LogUtils.log("PayOrderActivity", "payInfo is null")
                finishWithResult(102, null)
            } else {
                // If PayHelper is already initialized, onSuccess runs inside this call and the
                // payment starts at once.
                PayHelper.getInstance().init(this@PayOrderActivity, this)
            }
        } else {
            LogUtils.log("PayOrderActivity", "intent is null")
            finishWithResult(102, null)
        }
    }

    companion object {
        /**
         * * 开启充值界面
         *
         * @param activity 当前activity
         * @param payInfo 充值参数
         */
        fun start(activity: Activity, payInfo: PayInfo) {
            val `i` = Intent(activity, `PayOrderActivity`::class.java)
            // This key must match the one handleIntent reads, or the payment ends with code 102.
            `i`.putExtra("payInfoKey", payInfo)
            activity.startActivity(`i`)
        }
    }
}
