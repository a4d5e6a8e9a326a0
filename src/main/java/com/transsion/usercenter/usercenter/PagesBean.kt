package com.transsion.usercenter.usercenter

/**
 * One page of the user's orders and the number of orders in all.
 */
data class PagesBean(
    val records: List<HistoryOrderBean>?,
    val total: Int?
)
