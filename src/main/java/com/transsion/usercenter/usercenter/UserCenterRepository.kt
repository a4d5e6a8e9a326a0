/*
 * Fetches order history one page of 10 at a time, keeping the page cursor in this instance.
 */
package com.transsion.usercenter.usercenter

import com.transsion.common.network.RetrofitClient
import com.transsion.common.network.safeApiCall

class UserCenterRepository {
    val pageSize = 10
    var pageIndex = 1
    private val service: UserCenterApi by lazy {
        RetrofitClient.createService(UserCenterApi::class.java) as UserCenterApi
    }

    /**
     * pageIndex advances only on success, so a failed page is retried next call; two successes
     * then a failure leave it at 3.
     */
    suspend fun getHistoryOrder(needUpdate: Boolean = true): Result<PagesBean?> {
        val result = safeApiCall(
            { service.getOrders(pageIndex, pageSize) },
            needUpdate
        )
        if (result.isSuccess) {
            pageIndex++
        }
        return result
    }
}
