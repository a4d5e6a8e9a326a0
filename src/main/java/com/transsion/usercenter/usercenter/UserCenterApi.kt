/*
 * A Retrofit endpoint for the paged order history.
 */
package com.transsion.usercenter.usercenter

import com.transsion.common.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The game server's user-center endpoints; the user is the one whose token the client sends.
 */
interface UserCenterApi {
    /**
     * Both numbers go into the query string, so pageNum 2 and pageSize 20 request
     * ?pageNum=2&pageSize=20.
     */
    @GET("game-booster/order/history")
    suspend fun getOrders(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<PagesBean>
}
