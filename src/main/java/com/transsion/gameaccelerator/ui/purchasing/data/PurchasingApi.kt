/*
 * A Retrofit interface whose suspend methods each make one HTTP call, resolved against the
 * client's base URL, and return the parsed body wrapped in ApiResponse.
 */
package com.transsion.gameaccelerator.ui.purchasing.data

import com.transsion.common.network.ApiResponse
import com.transsion.gameaccelerator.ui.purchasing.beans.OrderResultBean
import com.transsion.gameaccelerator.ui.purchasing.beans.ProductItemBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The game server's VIP shop: products of a country, web orders and the supported games. The user
 * is the one whose token the client sends.
 */
interface PurchasingApi {
    /**
     * For example, getProducts("NG") sends GET game-booster/product/list?countryCode=NG.
     */
    @GET("game-booster/product/list")
    suspend fun getProducts(@Query("countryCode") countryCode: String): ApiResponse<List<ProductItemBean>>

    /**
     * The body goes out exactly as given, so the caller sets its content and media type.
     */
    @POST("game-booster/order/add")
    suspend fun addOrder(@Body body: RequestBody): ApiResponse<OrderResultBean>

    @GET("game-booster/game/list")
    suspend fun getGameList(): ApiResponse<List<String>>
}
