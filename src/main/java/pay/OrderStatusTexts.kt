/*
 * Holds string resource ids, not texts, one per order status; statusDeal points at the
 * order_status_failed string.
 */
package pay

import com.transsion.gamespace.R

/**
 * Texts (string resources) of a pay order's status as the user center lists it.
 */
object OrderStatusTexts {
    val statusCancelled = R.string.order_status_cancelled
    val statusDeal = R.string.order_status_failed
    val statusProcessing = R.string.order_status_processing
    val statusPaying = R.string.order_status_paying
    val statusPaid = R.string.order_status_paid
    val statusRefunding = R.string.order_status_refunding
    val statusRefunded = R.string.order_status_refunded
}
