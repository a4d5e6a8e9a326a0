/*
 * Holds one past order from the order history request; getStatus maps its raw orderStatus string
 * to an OrderStatusTexts value for display.
 */
package com.transsion.usercenter.usercenter

import pay.OrderStatusTexts

/**
 * Only currencyDisplayFormat, productId and txnId may be null; the amount is a Double and the time
 * a Long.
 */
data class HistoryOrderBean(
    /// 加速天数
    val accelerationDays: Long,
    /// 金额单位
    val currencyDisplayFormat: String?,
    /// 金额
    val orderAmount: Double,
    /// 订单Id
    val orderId: String,
    /// 订单状态
    val orderStatus: String,
    /// 支付时间
    val orderTime: Long,
    /// 商品类型
    val productId: String?,
    /// 交易Id
    val txnId: String?,
) {
    /**
     * Matching is exact and case-sensitive, so a lowercase "paid" falls to the else branch.
     */
    fun getStatus() :Int{
        return when (orderStatus) {
            "CANCELLED" -> {
                //已取消
                OrderStatusTexts.statusCancelled
            }
            //交易失败
            "DEAL" -> OrderStatusTexts.statusDeal
            //交易中
            "PROCESSING" -> OrderStatusTexts.statusProcessing
            //支付中
            "PAYING" -> OrderStatusTexts.statusPaying
            //支付成功
            "PAID" -> OrderStatusTexts.statusPaid
            //退款中
            "REFUNDING" -> OrderStatusTexts.statusRefunding
            //已退款
            "REFUNDED" -> OrderStatusTexts.statusRefunded
            else -> OrderStatusTexts.statusRefunded
        }
    }

}
